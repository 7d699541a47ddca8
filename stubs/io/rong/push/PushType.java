// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.push;

/**
 * Channel a push came through: RongCloud's own, or the Xiaomi or Meizu push the app enables in
 * its push config. No push arrives on this device through any of them.
 */
public enum PushType {
    /**
     * Only three channels; RongCloud's PushType has more, such as HUAWEI.
     */
    RONG,
    XIAOMI,
    MEIZU
}
