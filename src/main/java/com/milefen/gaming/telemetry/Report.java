/*
 * Forms the common envelope of every telemetry message: app identity, OS and device details,
 * device and ad identifiers, network, user and install state, plus a typed data list of entries.
 * The Context constructor gathers all of these at creation time from platform calls and app-wide
 * singletons, and subclasses then set type and data. toJson2 serializes only @Expose fields unless
 * a cached JSON string was supplied, and fromJson2 reads a report back with the same filter. A
 * static counter hands out sequence numbers that all entries share.
 */
package com.milefen.gaming.telemetry;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.umeng.commonsdk.UMConfigure;
import com.milefen.gaming.GameSDK;
import com.milefen.gaming.SdkSettings;
import com.milefen.gaming.identifier.OaidHelper;
import com.milefen.gaming.manager.AppDataManager;
import com.milefen.gaming.manager.ProductIdProvider;
import com.milefen.gaming.manager.YldIdProvider;
import com.milefen.gaming.utils.AppInfoUtils;
import com.milefen.gaming.utils.DeviceUtils;
import com.milefen.gaming.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public abstract class Report<T> {

    /**
     * Set by subclasses from ReportType, for example "event"; getType returns it.
     */
    @Expose
    @SerializedName("mt")
    String type;

    // 应用Key
    @Expose
    @SerializedName("ak")
    private String appKey;

    // 服务代号: 88
    @Expose
    @SerializedName("svc")
    private int serviceCode;

    // 包名
    @Expose
    @SerializedName("pkg")
    private String packageName;

    // 应用名
    @Expose
    @SerializedName("dname")
    private String displayName;

    // 应用版本
    @Expose
    @SerializedName("vn")
    private String versionName;

    // 应用版本号
    @Expose
    @SerializedName("vc")
    private int versionCode;

    // 操作系统
    @Expose
    @SerializedName("pf")
    private String platform;

    // 操作系统版本，显示的字符串
    @Expose
    @SerializedName("osv")
    private String osVersion;

    //操作系统版本号
    @Expose
    @SerializedName("osvc")
    private int osVersionCode;

    //时区
    @Expose
    @SerializedName("tz")
    private String timezone;


    @Expose
    @SerializedName("ts")
    private long timestamp;

    //游戏语言
    @Expose
    @SerializedName("lang")
    private String language;

    //设备类型：手机 phone/table
    @Expose
    @SerializedName("dt")
    private String deviceType;

    //设备分辨率
    @Expose
    @SerializedName("screen")
    private String screen;

    //IMEI 手机唯一识别码
    @Expose
    @SerializedName("imei")
    private String imei;

    //国际移动用户识别码
    @Expose
    @SerializedName("imsi")
    private String imsi;

    @Expose
    @SerializedName("aid")
    private String androidId;

    @Expose
    @SerializedName("aaid")
    private String androidAdId;

    @Expose
    @SerializedName("idfa")
    private String idfa;

    @Expose
    @SerializedName("yldid")
    private String yldId;

    @Expose
    @SerializedName("ua")
    private String userAgent;

    //设备厂商 Google/vivo/XiaoMi
    @Expose
    @SerializedName("man")
    private String manufacturer;
    // 设备型号 Pixel 3a
    @Expose
    @SerializedName("model")
    private String model;

    //运营商名称 中国移动
    @Expose
    @SerializedName("carrier")
    private String carrier;
    //联网类型
    @Expose
    @SerializedName("nt")
    private String network;

    //产品ID
    @Expose
    @SerializedName("pid")
    private String productId;

    //子渠道标识。
    @Expose
    @SerializedName("channel")
    private String channel;

    //UMID
    @Expose
    @SerializedName("umid")
    private String umid;

    /**
     * 应用启动时间/毫秒时间戳.
     */
    @Expose
    @SerializedName("at")
    private long appTime;

    @Expose
    @SerializedName("uak")
    private String userAccessKey;

    /**
     * Boxed so it can stay null; null fields are left out because toJson2 does not enable null
     * serialization.
     */
    @Expose
    @SerializedName("uid")
    private Long userId;

    /**
     * 激活ID。
     */
    @Expose
    @SerializedName("iv")
    private String installId;

    /**
     * 激活码。
     */
    @Expose
    @SerializedName("ic")
    private String installCode;

    @Expose
    @SerializedName("puid")
    private Long parentUserId;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("u_age")
    private String userAge;

    @Expose
    @SerializedName("ug")
    private String userGroup;

    @Expose
    @SerializedName("u_gender")
    private String userGender;

    @Expose
    @SerializedName("bi")
    private String buildInfo;

    // 匿名设备识别标志 oaid
    @Expose
    @SerializedName("oaid")
    private String oaid;

    // 布局密度
    @Expose
    @SerializedName("density")
    private float density;

    // 经度
    @Expose
    @SerializedName("lon")
    private String longitude;
    // 纬度
    @Expose
    @SerializedName("lat")
    private String latitude;


    @Expose
    @SerializedName("o")
    private String os;

    @Expose()
    @SerializedName("data")
    List<T> data;

    /**
     * Only the Context constructor sets this to true; the no-arg constructor leaves it false
     * unless JSON sets it.
     */
    @Expose
    @SerializedName("is")
    private boolean valid;

    @Expose(deserialize = false, serialize = false)
    private int state;
    private String tag;
    private String cachedJson = null;

    /**
     * Starts at the default 0 and is shared by every subclass; sequence() is the synchronized path
     * that changes it.
     */
    static long sequenceNumber;

    /**
     * Leaves every field at its default, including data as null and valid as false.
     */
    public Report() {

    }

    public Report(Context context) {
        this.appKey = GameSDK.getAppKey();
        // A fixed service code, sent as "svc" on every report built this way.
        this.serviceCode = 88;
        this.packageName = AppInfoUtils.getPackageName(context);
        this.displayName = AppInfoUtils.getAppName(context);
        this.versionName = AppInfoUtils.getVersionName(context);
        this.versionCode = AppInfoUtils.getVersionCode(context);

        this.platform = "android";
        this.osVersion = Build.VERSION.RELEASE;
        this.osVersionCode = Build.VERSION.SDK_INT;

        this.timezone = TimeZone.getDefault().getID();
        this.timestamp = System.currentTimeMillis();

        this.language = DeviceUtils.getLanguage();
        this.deviceType = (DeviceUtils.isTablet(context)) ? "table" : "phone";

        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(context);
        // Gives the pixel size as width x height, so 1080 by 2340 becomes "1080x2340".
        this.screen = dm.widthPixels + "x" + dm.heightPixels;

        this.imei = DeviceUtils.getImei(context);
        this.imsi = DeviceUtils.getImsi(context);
        this.androidId = DeviceUtils.getAndroidId(context);
        this.androidAdId = DeviceUtils.getAdvertisingId(context);
        // Falls back to the Android ID when imei is null or empty, so an empty imei yields the
        // same value as androidId.
        this.idfa = TextUtils.isEmpty(imei) ? DeviceUtils.getAndroidId(context) : imei;

        this.yldId = YldIdProvider.getInstance().getYldId(context);
        // When the user agent is disabled the field stays null and "ua" is omitted; the lookup
        // uses the SDK's main context, not the context passed in.
        if (!SdkSettings.isUserAgentDisabled()) {
            this.userAgent = DeviceUtils.getUserAgent(GameSDK.getMainContext());
        }
        this.manufacturer = Build.MANUFACTURER;
        this.model = DeviceUtils.getModel(context);
        this.carrier = DeviceUtils.getCarrier(context);
        this.network = NetworkUtils.getNetworkType(context);

        this.productId = ProductIdProvider.getInstance().getProductId(context);
        this.channel = GameSDK.getChannel();
        this.umid = UMConfigure.getUMIDString(context);

        this.appTime = AppDataManager.getInstance().getAppTime();
        this.userAccessKey = AppDataManager.getInstance().getUserAccessKey();
        // Starts empty; subclasses replace it through setData or by assigning data directly.
        data = new ArrayList<>();

        // userId stays null when the stored id is null or zero, so "uid" appears only for a real
        // id.
        if (AppDataManager.getInstance().getUserId() != null && AppDataManager.getInstance().getUserId().intValue() != 0) {
            this.userId = AppDataManager.getInstance().getUserId().longValue();
        }

        this.installId = AppDataManager.getInstance().getInstallId();
        this.installCode = AppDataManager.getInstance().getInstallCode();

        // parentUserId likewise stays null unless the stored value is above 0.
        if (AppDataManager.getInstance().getParentUserId() > 0) {
            this.parentUserId = AppDataManager.getInstance().getParentUserId();
        }
        this.status = AppDataManager.getInstance().getStatus();
        // For example, a Build.ID of ABC123 becomes "Build/ABC123".
        this.buildInfo = "Build/" + Build.ID;

        this.oaid = OaidHelper.getOaid(context);

        this.valid = true;
    }

    public static Report fromJson2(String json, Class clazz) {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return (Report) gson.fromJson(json, clazz);
    }

    /**
     * Returns the next event sequence number.
     */
    public static synchronized long sequence() {
        // Because the method is synchronized on the Report class, the increment and the read
        // happen as one step, so concurrent callers get distinct numbers: the first call returns 1
        // and the next returns 2.
        sequenceNumber++;
        return sequenceNumber;
    }

    public List<T> getData() {
        return data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setData(List<T> dataList) {
        this.data = dataList;
    }

    public int getState() {
        return state;
    }

    /**
     * Once this is set, toJson2 returns the string verbatim and ignores later field changes.
     */
    public void setCachedJson(String cachedJson) {
        this.cachedJson = cachedJson;
    }

    public String toJson2() {
        if (cachedJson != null) {
            return cachedJson;
        }

        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();

        // Exclude the fields without the @Expose annotation

        Gson gson = builder.excludeFieldsWithoutExposeAnnotation().create();

        // Entries in data are written with their own @Expose fields under "data".
        return gson.toJson(this);
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
