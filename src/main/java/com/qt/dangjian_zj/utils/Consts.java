package com.qt.dangjian_zj.utils;

import okhttp3.MediaType;

/**
 * Suppresses all warnings for the whole class.
 */
@SuppressWarnings("ALL")
public class Consts
{
    /**********************************************************/
    //登陆token值
    public static final String SERVER_TOKEN="Access-Token";
    //服务器json-IP，可由系统属性 server.ip 指定
    public static final String SERVER_IP =System.getProperty("server.ip", "http://203.0.113.10");
    //服务器html-IP
    public static final String HTML_URL ="http://portal-a.example/";
    //服务器
    public static final String TEST_HTML_URL ="http://portal-b.example/";
    //test 个人中心
    public static final String TEST_PERSONAL_URL ="http://portal-b.example/mobile/home/myCenterNoLogin.action";
    //test 智慧组工界面
    public static final String TEST_ZHZG_URL ="http://portal-b.example//mobile/home/wisdomZg.action";
    //test 智弘学堂界面
    public static final String TEST_ZHXT_URL ="http://portal-b.example/mobile/home/wisdomSchool.action";
    //首页个人中心  //个人中心
    public static final String PERSONAL_URL ="http://portal-a.example/mobile/home/myCenterNoLogin.action";
    //首页智慧组工
    public static final String  ZHZG_URL ="http://portal-a.example//mobile/home/wisdomZg.action";
    //首页智慧学堂
    public static final String ZHXT_URL ="http://portal-a.example/mobile/home/wisdomSchool.action";
    //服务器IP
    public static final String SERVER_URL=SERVER_IP+":80/";

    /**********************************************************/
    //跳转内容页面
    public static final String NEW_INFOR=SERVER_IP+":80/phoneH5/newsContent.html?url=";
    //根据组织部门ID 查询通知公告列表
    public static final String QUERY_TASK_LIST= SERVER_URL +"Test/queryTaskAgentsList";
    //查询用户信息
    public static final String USER_INFOR_URL= SERVER_URL +"user/queryUserInfo";
    //查询组织机构信息
    public static final String ORGIN_INFOR_URL= SERVER_URL +"common/queryOrgInfo";
    //查询上传三会信息
    public static final String THRESS_UPLOAD_URL= SERVER_URL +"meeting/sanhui/add";
    //查询查询三会列表信息
    public static final String THRESS_LIST_URL= SERVER_URL +"meeting/sanhui/querySanHuiList";
    //查询手机版  三会记录展示界面
    public static final String SERVER_THRESS_LIST_URL=SERVER_IP+":80/phoneH5/shyklist.html?type=";
    //查询手机版  三会详情界面
    public static final String SERVER_THRESS_INFOR_URL=SERVER_IP+":80/phoneH5/shykck.html?infoId=";
    //查询手机版统计公报详情界面
    public static final String ORGAN_STATICS_URL=SERVER_IP+":80//phoneH5/tjgb.html";
    //登陆服务器
    public static final String LOGIN_URL= SERVER_URL +"login";
    //用户信息  本地数据库名
    public static final String USER_INFOR_DB_NAME="userinfor-db";
    //地址跳转到  html查询界面
    public static final String AND_TO_WEB_URL = SERVER_IP+":80/phoneH5/khnrsc.html?infoId=";
    //更新工作组织    【1】区委主要领导     【2】区委部门 和  政府部门  领导      【3】管理员     【4】镇街领导
    public static final int ADMIN_ORGIN= 2;
    /**
     * Four consecutive codes from 1001 to 1004; their meaning is set by the code that compares
     * against them.
     */
    public static final int ORGAN_ONE= 1001;
    public static final int ORGAN_TWO= 1002;
    public static final int ORGAN_THREE= 1003;
    public static final int ORGAN_FOUR= 1004;
    //是否是政务信息页面还是 公务信息页面 --》HOME   OR OFFICAL
    public static final String POST_INFOR_CODE="workPostInfor";
   //创建人
    public static final String SERVER_INFOR_USER="createUser";

    //获取上传excel 任务列表
    public static final String MANGE_EXCEL_URL=SERVER_URL +"appCheckInfo/excelList";
    //上传excel  传递id值
    public static final String UPLOAD_CHECK_URL=SERVER_URL +"assessManagement/uploadCheckRecord";
    //上传图片到服务器保存到数据库
    public static final String IMAGE_SAVE_URL=SERVER_URL +"mobile/save-image";
    //判断本地数据库 token是否有效
    public static final String SERVER_OUTTIME_URL=SERVER_URL+"/validToken" ;
    //检查版本
    public static final String APP_UPLOAD_ULR=SERVER_URL+"/app/queryVersion";
    //跳转至蒲公英下载界面
    public static final String UP_APP_URL="https://www.pgyer.com/APP_ID";
    //首页 下拉刷新日历跳转到 今天
    public static final String GET_CALENDER_STR="TodayTime";
    //访问首页地址
    public static final String HOME_INDEX_URL="http://portal-b.example//mobile/portal/home.action";
    //首页
    public static final String HOME_INFOR="home";
    //政务
    public static final String BUSI_INFOR="busi";
    //党建
    public static final String ORGAN_INFOR="organ";
    //个人
    public static final String MINE_INFOR="mine";

    //登陆用户权限
    public static final String CITY_AREA_TYPE="01";
    /**
     * Area type codes are two-digit strings, so they must be compared as strings: "2" would not
     * match "02".
     */
    public static final String COUNTY_AREA_TYPE="02";
    public static final String TOWNSHIP_AREA_TYPE="03";
    public static final String VILLAGE_AREA_TYPE="04";
    public static final String VILLAGE_AREA_TYPE_1="05";
    public static final String VILLAGE_AREA_TYPE_2="06";
    public static final String VILLAGE_AREA_TYPE_3="07";

    /**
     * Parsed once when the class loads; OkHttp request bodies created with this type carry a UTF-8
     * JSON content type.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
