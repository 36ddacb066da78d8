/*
 * Builds an event report for a named game event or a free-form event name, optionally tagged with
 * a place. All three constructors funnel into the String one, which fills the Report header, sets
 * the type to "event" and stores a single CustomEntry as the data list. The entry captures the
 * event name, the time, a UUID and the session id, and its params start with event_sn, duration
 * and launch_times. setParams merges caller keys into that same map and setPlace replaces the
 * place; both act on the entry before serialization.
 */
package com.milefen.gaming.telemetry;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.milefen.gaming.manager.AppDataManager;
import com.milefen.gaming.manager.SessionManager;
import com.milefen.gaming.utils.TimeTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CustomEventReport extends Report {

    private CustomEntry entry;

    public CustomEventReport(Context context, GameEventType eventType) {
        // place stays null, and because Report.toJson2 skips null fields by default, the "place"
        // key is left out of the JSON.
        this(context, eventType, null);
    }

    public CustomEventReport(Context context, GameEventType eventType, String place) {
        // Uses the enum's wire name, so LevelStart becomes yl_level_start.
        this(context, eventType.toString(), place);
    }

    public CustomEventReport(Context context, String customEvent, String place) {
        super(context);

        this.type = ReportType.EVENT.toString();
        entry = new CustomEntry(context, customEvent);
        entry.setPlace(place);

        // The list is raw because this class extends Report without a type argument.
        List data = new ArrayList<>();
        data.add(entry);
        this.setData(data);

    }

    /**
     * Merges into the existing params, so keys given here such as duration or event_sn replace the
     * generated values; a null map makes putAll throw NullPointerException.
     */
    public void setParams(Map params) {
        entry.addParams(params);
    }

    public void setPlace(String place){
        entry.setPlace(place);
    }

    /**
     * Each constant's toString returns the name sent as "et"; the serialized form carries the wire
     * name, not the constant name.
     */
    public enum GameEventType {
        BonusShown("yl_re_bonus_shown"),
        GiveUpBonus("yl_user_give_up_bonus"),
        EnterLoading("yl_enter_loading"),
        EnterGame("yl_enter_game"),
        FirstBonusShown("yl_first_red_shown"),
        FirstBonusOpen("yl_first_red_open"),

        LevelStart("yl_level_start"),
        LevelComplete("yl_level_complete"),
        LevelFail("yl_level_fail"),
        AdInterstitialImp("yl_ads_interstitial_imp"),
        AdRewardImp("yl_ads_rewarded_imp"),
        AdRewardAchieve("yl_ads_rewarded_reward"),
        MissionComplete("yl_mission_complete"),
        AchievementAccept("yl_achievement_accept"),
        SigninComplete("yl_sign_in"),
        WechatLogin("yl_wechat_login"),
        ShareToWechat("yl_share_to_wechat"),
        ReceiveRankingReward("yl_receive_ranking_reward"),
        WithDrawalRecord("yl_withdrawal_record"),
        UserRegister("yl_user_register"),
        // 支付相关
        StartPay("yl_user_pay_start"),
        CompletePay("yl_user_pay_complete"),
        SendIapReward("yl_user_pay_send_reward"),
        //产品列表页面展示
        showProductView("yl_user_pay_show_product"),

        //用户等级
        UserLevel("yl_user_level"),
        //广告相关事件
        AdRewardClicked("yl_ads_rewarded_clicked"),
        AdInterstitialClicked("yl_ads_interstitial_clicked"),
        AdSplashShown("yl_ads_splash_imp"),
        AdSplashClick("yl_ads_splash_clicked"),
        //引导步骤事件
        UserGuideStep("yl_user_guide_step");



        private String eventName;

        GameEventType(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

    static class CustomEntry {
        @Expose
        @SerializedName("et") //event type
        private String eventType;

        @Expose
        @SerializedName("ts") //timestamp
        private long timestamp;

        @Expose
        @SerializedName("eid") //event_uuid
        private String eventId;
        @Expose
        @SerializedName("sid") //session_id
        private String sessionId;

        @Expose
        @SerializedName("ev")
        private Map params;

        @Expose
        @SerializedName("place")
        private String place;


        CustomEntry(Context context, String eventType) {
            this.eventType = eventType;
            this.timestamp = System.currentTimeMillis();
            this.eventId = UUID.randomUUID().toString();
            this.sessionId = SessionManager.getInstance().getSessionId(context);

            this.params = buildParams(null);
        }

        private Map<String, Object> buildParams(Map params) {
            Map eventParams = (params == null) ? new HashMap<String, Object>() : new HashMap(params);
            //添加序号参数
            if(params== null){
                // event_sn is added only when no base map is given; the constructor always passes
                // null, so every new entry gets one.
                eventParams.put("event_sn", sequence());
            }
            // duration and launch_times are written after the copy, so they override those keys in
            // a passed map.
            eventParams.put("duration", TimeTracker.getDuration());
            eventParams.put("launch_times", AppDataManager.getInstance().getLaunchTimes());
            return eventParams;
        }

        public void setPlace(String place){
            this.place = place;
        }

        public void addParams(Map params) {
            this.params.putAll(params);
        }
    }

}
