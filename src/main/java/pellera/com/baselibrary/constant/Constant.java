/*
 * Collects the backend base address and every API path in one place. Paths carry no leading slash,
 * so the full address is simply HOST followed by a path such as app/login/login. That means the
 * default HOST ends with a slash and an override must too. Paths follow the pattern
 * app/module/action and are grouped below by screen area.
 */
package pellera.com.baselibrary.constant;

/**
 * The backend's address and the paths of its calls. ApiClient puts HOST in front of each path;
 * HOST is the one setting that points the app at a backend (by default the replacement server on
 * loopback, see stubs/), and the system property "backend.host" overrides it at start.
 */
public class Constant {

    /**
     * Read once when the class loads; being a mutable static, a later change affects every path
     * joined after it.
     */
    public static String HOST = System.getProperty("backend.host", "http://127.0.0.1:8090/");

    /**
     * 密钥: api_token = md5(SCRENT + mobile) on LOGIN_SENDMOBILECODE.
     */
    public static final String SCRENT = "zhuanxin_api_secret";

    /**
     * Fields of an interface are implicitly public static final, so these are compile-time
     * constants reached as Constant.Url.NAME.
     */
    public interface Url {
        // login
        String LOGIN_SENDMOBILECODE = "app/login/sendMobileCode";
        String LOGIN = "app/login/login";
        // index
        String INDEX = "app/index/index";
        String INDEX_GETFINDINFO = "app/index/getFindInfo";
        String INDEX_GETVIMG = "app/index/getVimg";
        String index_getUserbanktype = "app/index/getUserbanktype";
        // member: friends, block list, settings
        String GETUSERINFO = "app/member/getUserInfo";
        String MEMBER_ADDFRIENDS = "app/member/addFriends";
        String MEMBER_DELFRIENDS = "app/member/delFriends";
        String ADDFRIENDDESC = "app/member/addFriendDesc";
        String ADDBLOCK = "app/member/addBlock";
        String REMOVEBLOCK = "app/member/removeBlock";
        String BLOCKLIST = "app/member/blockList";
        String SAVENICK = "app/member/saveNick";
        String SAVESIGN = "app/member/saveSign";
        String SETADDTYPE = "app/member/setAddType";
        String COLLECTLIST = "app/member/collectList";
        String REMOVECOLLECT = "app/member/removeCollect";
        // member: groups
        String GROUPINFO = "app/group/groupInfo";
        String JOINGROUP = "app/group/joinGroup";
        String FORBIDGROUP = "app/group/forbidGroup";
        String MEMBER_GROUPLIST = "app/group/groupList";
        String MEMBER_ADDTOGROUP = "app/group/addToGroup";
        String MEMBER_GROUPTRANSFER = "app/group/groupTransfer";
        String MEMBER_SETGROUPMANAGE = "app/group/setGroupManage";
        String MEMBER_UPGROUPSET = "app/group/upGroupSet";
        // wallet
        String ISSETPAYPASS = "app/member/isSetPayPass";
        String CHECKPAYPWD = "app/member/checkPayPwd";
        String UPPAYPWD = "app/member/upPayPwd";
        String EDITBANK = "app/member/editBank";
        String MEMBER_MONEYRECORD = "app/member/moneyRecord";
        String app_member_accountRecord = "app/member/accountRecord";
        String app_member_txconfig = "app/member/txconfig";
        String app_member_lttxUp = "app/member/lttxUp";
        // red packets and transfers
        String GETREDPACKET = "app/red/getRedPacket";
        String GETRPINFO = "app/red/getRpInfo";
        String BETRED = "app/red/betRed";
        String GETRPHIS = "app/red/getRpHis";
        String GETMYRPHIS = "app/red/getMyRpHis";
        String DOTRANSFER = "app/transfer/doTransfer";
        String GETTRANINFO = "app/transfer/getTranInfo";
        String ACCEPTTRANS = "app/transfer/acceptTrans";
        String GETMYTRANSHIS = "app/transfer/getMyTransHis";
        // pay: top-up, cards, Alipay
        String app_pay_saveOrder = "app/pay/saveOrder";
        String app_pay_appPay = "app/pay/appPay";
        String app_pay_topay = "app/pay/topay";
        String app_pay_myBank = "app/pay/myBank";
        String app_pay_unbind = "app/pay/unbind";
        String app_pay_openAccount = "app/pay/openAccount";
        String app_pay_bingBank = "app/pay/bingBank";
        String app_pay_bankBankConfirm = "app/pay/bankBankConfirm";
        String app_pay_alipayAuthorize = "app/pay/alipayAuthorize";
        String app_pay_saveAuthorize = "app/pay/saveAuthorize";
    }
}
