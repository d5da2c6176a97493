/*
 * Route path constants for ARouter, grouped by feature module. Each nested interface holds String
 * fields that are implicitly public static final. Callers pass these values to RouterUtil to build
 * navigation postcards.
 */
package pellera.com.baselibrary.router;

public interface RouterUrl {

    /**
     * The first path segment is the route group, so /login_register/login falls in group
     * login_register. Any new path needs a leading slash and at least two segments.
     */
    interface LoginRegister {
        String login_login = "/login_register/login";
        String login_forget = "/login_register/forget";
    }

    interface  Main {
        String main_home="/main/home";
        String main_web="/main/web";
        String main_welcome="/main/welcome";
    }

    interface Set{
        String set_set="/set/set";
        String set_editLoginPsw = "/set/editLoginPsw";
        String set_editDoPsw = "/set/editDoPsw";
    }

    interface Scan{
        String scan_keyboard = "/scan/keyboard";
        String scan_moneyComfrim = "/scan/moneyComfrim";
    }

    interface Bill{
        String bill_search = "/bill/search";
        String bill_tradeDetail = "/bill/tradeDetail";
        String bill_chooseDate =  "/bill/chooseDate";
        String bill_chooseShop = "/bill/chooseShop";
        String bill_returnMoney = "/bill/returnMoney";
        String bill_chooseOther = "/bill/bill_chooseOther";
    }

    interface Analysis{
        String analysis_analysis = "/analysis/analysis";
    }

    interface ShopCode{
        String shopCode_code = "/shopCode/code";
    }
}
