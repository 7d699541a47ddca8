// Plain stand-in for the Umeng sign-in SDK, which can't be had here.
package com.peltaren.umeng;

/**
 * Types of a third-party sign-in: the profile it returns and the listener told of its outcome.
 */
public final class UmengLogin {

    /**
     * Only holds nested types; the private constructor stops it from being created.
     */
    private UmengLogin() {
    }

    /**
     * The signed-in user's profile on the third-party platform.
     */
    public static final class LoginData {
        /**
         * No setter or constructor assigns these fields in this class, so every getter returns
         * null unless they are set by other means.
         */
        private String id;
        private String name;
        private String sex;
        private String avatar;

        /**
         * The user's id (openid) on the platform.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * "男" or "女" as the platform gives it.
         */
        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Told of the outcome of a sign-in, on the main thread.
     */
    public interface OnLoginListener {

        /**
         * This is the only abstract method, so a listener can be written as a lambda that handles
         * success alone.
         */
        void onSucceed(Platform platform, LoginData data);

        /**
         * The sign-in failed or was cancelled. Does nothing unless overridden.
         */
        default void onError(Platform platform, Throwable t) {
        }
    }
}
