// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.push.pushconfig;

/**
 * Which vendor push channels to use, with their app ids and keys. Built with {@link Builder}.
 */
public class PushConfig {

    private final String miAppId;
    private final String miAppKey;
    private final String meiZuAppId;
    private final String meiZuAppKey;

    private PushConfig(Builder builder) {
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
        meiZuAppId = builder.meiZuAppId;
        meiZuAppKey = builder.meiZuAppKey;
    }

    /**
     * This builder offers only Xiaomi and Meizu; RongCloud's builder can also enable Huawei, OPPO,
     * vivo and FCM push.
     */
    public static class Builder {

        private String miAppId;
        private String miAppKey;
        private String meiZuAppId;
        private String meiZuAppKey;

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            meiZuAppId = appId;
            meiZuAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
