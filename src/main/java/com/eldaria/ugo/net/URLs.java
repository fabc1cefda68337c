/*
 * Holds the server's base address and the relative endpoint paths used by the app. Each path has
 * no leading slash while the base ends in one, so joining URL and a path gives a full address. The
 * endpoints cover login, version checks, password changes, products, shop details, install and
 * repair requests and their schedules, maps, and lookups by code or QR code.
 */
package com.eldaria.ugo.net;

/**
 * Silences all compiler warnings for the class.
 */
@SuppressWarnings("all")
public class URLs {

    /**
     * Base address that every relative path below is appended to.
     */
    public final static String URL = "http://api.example:8080/app/";

    /**
     * Lists pictures for the home screen.
     */
    public static final String HOME = "shopApi/shopPictureList.shtml";

    /**
     * 登录
     */
    public static final String LOGIN = "accountApi/shopDoLogin.shtml";

    /**
     * Returns version information.
     */
    public static final String VERSION_INFO = "version/getVersion.shtml";

    /**
     * 密码修改
     */
    public static final String PWD_UPDATE = "accountApi/shopPasswordUpdateDo.shtml";


    /**
     * 获取产品详情
     */
    public static final String PRODUCT_DETAIL = "shopApi/productDetails.shtml";
    //产品列表
    public static final String PRODUCT_LIST = "shopApi/productList.shtml";
    //店铺信息
    public static final String SHOP_DETAILS = "shopApi/shopDetails.shtml";


    //安装申请
    public static final String INSTALL_APPLY2 = "shopApi/install2.shtml";
    //修改联系人信息
    public static final String UPDATE_INSERT_USER_INFO = "shopApi/updateInsertUserInfo.shtml";
    //修改联系人信息
    public static final String UPDATE_REPAIR_USER_INFO = "shopApi/updateRepairUserInfo.shtml";
    //确认安装
    public static final String INSTALL_OK2 = "shopApi/installOK2.shtml";
    //安装详情
    public static final String INSTALL_DETAILS = "shopApi/installDetails.shtml";
    //安装列表
    public static final String INSTALL_LIST2 = "shopApi/installListAll.shtml";
    //创建安装日程
    public static final String CREATE_INSTALL_SCHE = "shopApi/createInsertSchedule.shtml";


    //维修申请
    public static final String REPAIR_APPLY2 = "shopApi/repair2.shtml";
    //确认维修
    public static final String REPAIR_OK = "shopApi/repairOK2.shtml";
    //维修详情
    public static final String REPAIR_DETAILS = "shopApi/repairDetails.shtml";
    //维修列表
    public static final String REPAIR_LIST2 = "shopApi/repairListAll.shtml";
    //创建维修日程
    public static final String CREATE_REPAIR_SCHE2 = "shopApi/createRepairSchedule2.shtml";


    /**
     * Relative map page path; it uses a different directory from MAP below.
     */
    public static final String ADDRESS_H5 = "cmap/map_android.shtml";

    //日程详情
    public static final String SCH_DETAILS = "shopApi/scheduleDetails.shtml";

    /**
     * Relative map page path.
     */
    public static final String MAP = "map/map.shtml";


    //根据qrcode搜索信息
    public static final String GET_INFO_BY_QRCODE_INSTALL = "shopApi/selectForQrcode.shtml";
    /**
     * Repair counterpart of the install QR code lookup above.
     */
    public static final String GET_INFO_BY_QRCODE_REPAIR = "shopApi/selectForQrcodeRepair.shtml";
    //根据code搜索信息
    public static final String GET_INFO_BY_CODE_REPAIR = "shopApi/selectForCodeRepair.shtml";
    /**
     * Install counterpart of the repair code lookup above.
     */
    public static final String GET_INFO_BY_CODE_INSTALL = "shopApi/selectForCode.shtml";


}
