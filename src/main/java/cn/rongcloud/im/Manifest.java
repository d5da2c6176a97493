/*
 * Holds custom permission name strings as constants in the nested permission class, so code that
 * declares or checks these permissions can refer to them.
 */
package cn.rongcloud.im;

public final class Manifest
{
	public static final class permission
	{

		// 推送权限
		public static final java.lang.String MESSAGE = "siliao.zhuanxin.com.siliao.push.permission.MESSAGE";
		// 接收小米推送权限
		public static final java.lang.String MIPUSH_RECEIVE = "siliao.zhuanxin.com.siliao.permission.MIPUSH_RECEIVE";
		// 自定义推送权限
		public static final java.lang.String C2D_MESSAGE = "siliao.zhuanxin.com.siliao.permission.C2D_MESSAGE";
	}
}
