package com.pay.mm;

/**
 * 用来给程序提供资源訪问入口类，程序中全部的资源文件定义表现在这里。
 * <p>
 * 每一个资源的id在编译时为其自己主动命名，用户在资源文件夹下定义的资源
 * 的id均为由aapt工具自己主动生成，假设要使用定义好的资源。则通过相应
 * 的id訪问。
 * </p>
 * 工程所需要的资源文件位于资源文件夹下。把图片等理解为资源。
 */

public final class R {
	/**
	 * Class R's inner class string.
	 */
	public static final class string {
	    /**
	     * String id of app's name.
	     */
		public static final int app_name = 0x7f050000;
		/**
		 * String id of settings menu item's title.
		 */
		public static final int action_settings = 0x7f050001;
		/**
		 * String id of the hello world text.
		 */
		public static final int hello_world = 0x7f050002;
	};
	
	/**
	 * Class R's inner class menu.
	 */
	public static final class menu {
	    /**
	     * Main menu resource id.
	     */
		public static final int main = 0x7f0b0000;
	}
	
	/**
	 * Class R's inner class id.
	 */
	public static final class id {
	    /**
	     * menu item's id.
	     */
		public static final int action_settings = 0x7f080007;
	}
	
	/**
	 * Picture resource class, used to point to pictures.
	 */
	public static final class drawable {
	    /**
	     * Launcher icon.
	     */
		public static final int ic_launcher = 0x7f02001b;
	}
	
	/**
     * Resource class, describing size dimension.
     */
	public static final class dimen {
	    /**
	     * Horizontal margin of activities.
	     */
		public static final int activity_horizontal_margin = 0x7f040000;
	}
	
	/**
	 * Graphic resource class, describing the style.
	 */
	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
	}
}
