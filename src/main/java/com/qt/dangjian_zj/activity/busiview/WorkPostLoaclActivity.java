/*
 * Lets the user pick a place name and returns it to the caller as the "workPostInfor" result
 * extra. On create it checks whether system location is on. If it is, AMap location updates start,
 * and the first successful fix records the city and runs a nearby POI search within 5000 m. If it
 * is off, a dialog points the user to the location settings. Typing in the search box runs a
 * keyword POI search limited to the recorded city. Both kinds of search report to onPoiSearched,
 * which rebuilds the shared data list shown by the adapter and clears any earlier choice. The
 * confirm button returns the tapped item's title, or the typed text when the list is empty.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaeger.library.StatusBarUtil;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.adapter.SeachAddressAdapter;
import com.qt.dangjian_zj.bean.AddressBean;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WorkPostLoaclActivity extends Activity implements PoiSearch.OnPoiSearchListener,
        View.OnClickListener, AMapLocationListener {

    @BindView(R.id.ivleftIcon)
    ImageView ivleftIcon;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.tvRightInfor)
    TextView tvRightInfor;

    private Context mContext;
    private ListView lv_address;
    private EditText et_search;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private SeachAddressAdapter adapter;
    private String seachText;
    /**
     * Set to true once the user leaves for the location settings from the dialog; onResume then
     * either starts location or warns that it is still off. It is never reset.
     */
    private boolean mLocalisOK = false ;
    private ArrayList<AddressBean> data = new ArrayList<>();
    private String TAG = "WorkPostLoaclActivity";
    /**
     * Stays null until the first successful fix; seach then uses an empty string in its place.
     */
    private String city  ;
    private AMapLocationClient mLocationClient = null ;
    private AMapLocationClientOption mLocationOption = null ;
    /**
     * Only the first location callback, success or error, does any work; the updates that follow
     * every 5 s are ignored.
     */
    private boolean isFirstLoc = true ;//是否首次定位
    /**
     * The title of the tapped list item. Every search result resets it to null, so a choice from
     * an older list is never returned.
     */
    private String mLocalAddress = null;//定位信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_post_loacl);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_color),0);
        ButterKnife.bind(this);

        mContext = this ;
        initView();

        //初始化定位信息，判断是否获取先本地定位信息
        boolean locationEnabled = isLocationEnabled();
        Logger.e(TAG,"locationEnabled: " + locationEnabled );
        if(locationEnabled){
            initLoc();
        }else {
            ShowLocalDialog();
        }
        setOnClick();

    }

    /**
     * 显示，提示定位信息认证
     */
    private void ShowLocalDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提醒：");
        dialog.setMessage("为了更好的为您服务，请您打开您的定位服务功能");
        // The dialog cannot be dismissed by tapping outside it, so the user must choose Settings
        // or Cancel.
        dialog.setCancelable(false);
        dialog.setNeutralButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result of this request is not handled in an onActivityResult; the return is
                // picked up in onResume through mLocalisOK.
                startActivityForResult(intent,0);
                mLocalisOK = true ;
            }
        });
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                ToastUtils.show(WorkPostLoaclActivity.this,"无法获取具体位置，请手动输入位置信息",false);

            }
        });
        dialog.show();
    }

    private void initLoc(){
        //初始化定位信息
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // Continuous updates run every 5000 ms for as long as the client lives, and onDestroy
        // stops them.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//使用高精度定位
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // 启动定位
        mLocationClient.startLocation();
    }



    private void initView() {
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("地点");
        tvRightInfor.setVisibility(View.VISIBLE);
        tvRightInfor.setText("确定");

        adapter = new SeachAddressAdapter(mContext , data);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_address = (ListView) findViewById(R.id.lv_address);
        lv_address.setAdapter(adapter);
    }

    /**
     * 判断定位是否开启
     * @return true:已打开  false:未打开
     */
    public boolean isLocationEnabled() {
        // The starting value of 0 equals LOCATION_MODE_OFF. If reading the setting throws, the
        // result is therefore false by either path.
        int locationMode = 0;
        boolean locationEnabled  = true;
        // On KitKat and later the LOCATION_MODE setting decides. Earlier versions read the
        // allowed-providers string, where an empty or null value means no provider is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationEnabled  = false ;
            }
            if(locationMode == Settings.Secure.LOCATION_MODE_OFF){
                locationEnabled =false ;
            }

        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if(TextUtils.isEmpty(locationProviders)){

                locationEnabled =false ;
            }
        }
        return locationEnabled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant is accepted only for request code 1 with a granted first permission; any other
        // result shows the toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //权限申请成功
            initLoc();
        } else {
            Toast.makeText(this, "需要获得XXX权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Location still off after a trip to settings gives a warning. Location now on after such
        // a trip starts the client, unless one already exists from onCreate, so a second client is
        // never made.
        if(!isLocationEnabled()){
            if(mLocalisOK){
                ToastUtils.show(this,"无法获取具体位置，请手动输入位置信息",false);
            }
        }else if(mLocalisOK && mLocationClient == null){
            initLoc();
        }
    }

    private void seach(String seachText) {
        // A null city becomes "", which the query treats as no area limit.
        String localCity = city ==null?"":city ;
        Logger.e(TAG,"localCity:" + localCity);
        query = new PoiSearch.Query(seachText, "", localCity);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        // Only page 0 is requested, so at most 100 results are shown.
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查询页码
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.searchPOIAsyn();
        // Both the keyword search and the nearby search report to this activity's onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
    }

    private void setOnClick() {
        Logger.e(TAG,"setOnClick");
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves text in the box starts a new search. Clearing the box
                // starts none, so the last list stays on screen.
                seachText = et_search.getText().toString() ;
                if (seachText.length() > 0) {
                    seach(seachText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e(TAG,"onItemClick:" + position);
                //返回选取的地址
                mLocalAddress = data.get(position).getTitle();
                adapter.setChoicePost(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //回调返回查询结果。
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Cleared first, so a failed search leaves an empty list, and confirm then falls back to
        // the typed text.
        data.clear();
        mLocalAddress = null;
        // Only rCode 1000 with a non-null result is treated as success; anything else shows an
        // empty list and an error toast.
        if (rCode == 1000 && poiResult != null) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            //返回查询信息含有类 PoiItem（Poi点）数据的ArrayList列表对象
            for (PoiItem poiItem : poiItems) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                //Poi点的经度
                double longitude = latLonPoint.getLongitude();
                //Poi点的纬度
                double latitude = latLonPoint.getLatitude();
                //Poi点的名称
                String title = poiItem.getTitle();//名称
                //Poi点的信息字段
                String snippet = poiItem.getSnippet();//地址
                String adName = poiItem.getAdName();
                String cityName = poiItem.getCityName();
                poiItem.getBusinessArea();
                String provinceName = poiItem.getProvinceName();
                // The parts are joined with no separators: province "P", city "C", district "D"
                // and snippet "S" give "PCDS", and a null part appears as "null".
                String synthesisInfor = provinceName + cityName + adName + snippet;
                data.add(new AddressBean(longitude, latitude, title, snippet, synthesisInfor));
            }
            adapter.refreshData(data);
        } else {
            adapter.refreshData(data);
            ToastUtils.show(this,getResources().getString(R.string.toast_get_infor_abnormal),false);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        Logger.e(TAG,"onPoiItemSearched");
    }

    @Override
    @OnClick({R.id.tvRightInfor, R.id.ivleftIcon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivleftIcon:
                finish();
                break;
            case R.id.tvRightInfor:
                // The intent is never started; setResult only carries its extra back to whichever
                // activity opened this one.
                Intent intent = new Intent(this, UpDataInforActivity.class);
                // When there is no list, the trimmed typed text is returned even if it is empty.
                if(data.isEmpty()){
                    String address = et_search.getText().toString().trim();
                    intent.putExtra("workPostInfor", address);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                // When there is a list, one item must be tapped before anything is returned.
                if(mLocalAddress!=null){
                    intent.putExtra("workPostInfor", mLocalAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    ToastUtils.show(this,"选择地址",false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0 ) {
                //可在其中解析amapLocation获取相应内容。
                if (isFirstLoc){
                    isFirstLoc = false;
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    city = amapLocation.getCity();
                    Logger.e(TAG,"onLocationChanged city：" +city);
                    adapter.notifyDataSetChanged();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);
                    // An empty keyword with a 5000 m bound around the fix lists nearby POIs.
                    // LatLonPoint takes latitude first.
                    PoiSearch.Query query = new PoiSearch.Query("", "", "");
                    query.setPageSize(100);
                    PoiSearch poiSearch = new PoiSearch(this, query);
                    LatLonPoint lp = new LatLonPoint(latitude, longitude);
                    poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000));
                    //设置周边POI结果的回调处理接口
                    poiSearch.setOnPoiSearchListener(this);
                    //发送请求
                    poiSearch.searchPOIAsyn();
                }

            } else {
                // The first error shows the toast once and sets the flag, so later fixes, even
                // successful ones, are ignored.
                if (isFirstLoc){
                    ToastUtils.show(this,"信息获取失败，请手动输入地址信息",false);
                    isFirstLoc = false ;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A client exists only if initLoc ran, either from onCreate or from onResume after a trip
        // to settings.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        Logger.e(TAG,"onDestroy");
    }
}
