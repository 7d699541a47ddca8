/*
 * Describes one file entry with its identifiers, title, name, url, classification, size and
 * counters, plus data about a user and two nested objects, a StoreDetailsResp in map and a
 * StoreSgsResp in storeSgs. Each setter returns the instance, so entries can be built by chaining.
 * Two boolean flags sit alongside the data, and several user fields exist twice, once in camel
 * case and once with underscores, as separate fields except for the actual name. Counts and sizes
 * are text, while fraction, score and count are ints.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class FileDetailsResp implements Serializable {

    /**
     * id, uuid, uid and sid are four distinct text identifiers; nothing here derives one from
     * another or checks that any is set.
     */
    private String id;
    private String uuid;
    private String uid;
    private String sid;
    private String title;
    private String fileName;
    private String url;
    private String kind;
    private String format;
    private String software;
    private String subcategory;
    /**
     * size, integral, downloadTimes, favorites and pageNumber are strings, so a total or sort
     * needs parsing first; compared as text, "10" sorts before "9".
     */
    private String size;
    private String integral;
    private String downloadTimes;
    private String favorites;
    private String pageNumber;
    private String details;
    private String thumbnail;
    private String createTime;
    /**
     * map holds a StoreDetailsResp, not a java.util.Map; like storeSgs it is stored by reference
     * and null until set. Because the class implements Serializable, serializing an instance also
     * serializes these two objects when non-null, so their types must be serializable too.
     */
    private StoreDetailsResp map;
    private String orderNumber;//文件历史订单
    private String userPhonenumber;
    private String userAvatar;
    /**
     * fraction, score and count are ints that default to 0, so an unset value cannot be told apart
     * from a real zero.
     */
    private int fraction;
    /**
     * Two boolean flags with no link to the other fields; their accessors follow the boolean bean
     * pattern, isOpenSelect with setOpenSelect and isSelect with setSelect.
     */
    private boolean isOpenSelect;
    private boolean isSelect;
    private String identity;
    private String userActualname;
    private int score; //用户评分
    /**
     * userNickname and user_nickname, userAvatar and user_avatar, and userPhonenumber and
     * user_phonenumber are three pairs of independent fields: setting one member of a pair leaves
     * the other unchanged, so code must read the form that was filled.
     */
    private String userNickname;
    private String user_avatar;
    private String numberUploads;
    private String snapshot;
    private StoreSgsResp storeSgs;
    private int count;//用戶總上傳
    private String user_phonenumber;
    private String user_nickname;

    public String getUser_nickname() {
        return user_nickname;
    }

    public FileDetailsResp setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
        return this;
    }

    public String getUser_phonenumber() {
        return user_phonenumber;
    }

    public FileDetailsResp setUser_phonenumber(String user_phonenumber) {
        this.user_phonenumber = user_phonenumber;
        return this;
    }

    public String getUserActualname() {
        return userActualname;
    }

    public FileDetailsResp setUserActualname(String userActualname) {
        this.userActualname = userActualname;
        return this;
    }

    public int getCount() {
        return count;
    }

    public FileDetailsResp setCount(int count) {
        this.count = count;
        return this;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public FileDetailsResp setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
        return this;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public FileDetailsResp setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        return this;
    }

    public int getScore() {
        return score;
    }

    public FileDetailsResp setScore(int score) {
        this.score = score;
        return this;
    }

    /**
     * getUser_actualname and setUser_actualname use the same userActualname field as
     * getUserActualname and setUserActualname, so the two spellings are aliases:
     * setUser_actualname("A") makes getUserActualname return "A".
     */
    public String getUser_actualname() {
        return userActualname;
    }

    public FileDetailsResp setUser_actualname(String userActualname) {
        this.userActualname = userActualname;
        return this;
    }

    public String getIdentity() {
        return identity;
    }

    public FileDetailsResp setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    /**
     * Returns the flag, false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public FileDetailsResp setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public boolean isOpenSelect() {
        return isOpenSelect;
    }

    /**
     * Assigns the field without a this. qualifier because the parameter is named openSelect, so it
     * cannot shadow isOpenSelect.
     */
    public FileDetailsResp setOpenSelect(boolean openSelect) {
        isOpenSelect = openSelect;
        return this;
    }

    /**
     * fraction is a separate int from score; nothing here keeps them in step.
     */
    public int getFraction() {
        return fraction;
    }

    public FileDetailsResp setFraction(int fraction) {
        this.fraction = fraction;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public FileDetailsResp setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    public FileDetailsResp setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public FileDetailsResp setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }


    public String getSnapshot() {
        return snapshot;
    }

    public FileDetailsResp setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public String getNumberUploads() {
        return numberUploads;
    }

    public FileDetailsResp setNumberUploads(String numberUploads) {
        this.numberUploads = numberUploads;
        return this;
    }


    /**
     * Returns the nested StoreDetailsResp itself, so changes made through the returned reference
     * are seen by every holder of this entry.
     */
    public StoreDetailsResp getMap() {
        return map;
    }

    public FileDetailsResp setMap(StoreDetailsResp map) {
        this.map = map;
        return this;
    }

    public StoreSgsResp getStoreSgs() {
        return storeSgs;
    }

    public FileDetailsResp setStoreSgs(StoreSgsResp storeSgs) {
        this.storeSgs = storeSgs;
        return this;
    }

    public String getId() {
        return id;
    }

    public FileDetailsResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public FileDetailsResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public FileDetailsResp setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getSid() {
        return sid;
    }

    public FileDetailsResp setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FileDetailsResp setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public FileDetailsResp setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public FileDetailsResp setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getKind() {
        return kind;
    }

    public FileDetailsResp setKind(String kind) {
        this.kind = kind;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public FileDetailsResp setFormat(String format) {
        this.format = format;
        return this;
    }

    public String getSoftware() {
        return software;
    }

    public FileDetailsResp setSoftware(String software) {
        this.software = software;
        return this;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public FileDetailsResp setSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public String getSize() {
        return size;
    }

    public FileDetailsResp setSize(String size) {
        this.size = size;
        return this;
    }

    public String getIntegral() {
        return integral;
    }

    public FileDetailsResp setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public String getDownloadTimes() {
        return downloadTimes;
    }

    public FileDetailsResp setDownloadTimes(String downloadTimes) {
        this.downloadTimes = downloadTimes;
        return this;
    }

    public String getFavorites() {
        return favorites;
    }

    public FileDetailsResp setFavorites(String favorites) {
        this.favorites = favorites;
        return this;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public FileDetailsResp setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public FileDetailsResp setDetails(String details) {
        this.details = details;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public FileDetailsResp setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public FileDetailsResp setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
