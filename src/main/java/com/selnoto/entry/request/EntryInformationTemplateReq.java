/*
 * Carries one company's onboarding document template as a mutable bean. It holds identifiers, then
 * five document kinds, each stored as a value field paired with a matching URL field, and a single
 * field for other material. Nothing is validated or linked between the fields, so a value may be
 * set without its URL or the reverse. toString is the only method that reads all of them at once.
 * Unlike BusinessLicenseReq, the class does not implement Serializable.
 */
package com.selnoto.entry.request;

public class EntryInformationTemplateReq {
    /**
     * 主键id
     */
    private String id;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 入职模板id
     */
    private String uuid;
    /**
     * 劳动合同
     */
    private String laborContract;
    /**
     * Each Url field sits right after the document field it pairs with. Both are independent
     * Strings, so keeping a pair consistent is up to whoever calls the two setters.
     */
    private String laborContractUrl;
    /**
     * 入职登记表
     */
    private String entryRegistration;
    private String entryRegistrationUrl;
    /**
     * 保密协议
     */
    private String confidentialityAgreement;
    private String confidentialityAgreementUrl;
    /**
     * 竞业禁止
     */
    private String competitionAgreement;
    private String competitionAgreementUrl;
    /**
     * 技术保密
     */
    private String technicalAgreement;
    private String technicalAgreementUrl;
    /**
     * 其他资料
     */
    private String otherInformation;


    /**
     * Renders all fourteen fields in declaration order, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset id prints as
        // id='null', the same as an id holding the literal text "null". For example, with only
        // companyId set to "c1", the output begins EntryInformationTemplateReq{id='null',
        // companyId='c1', uuid='null'.
        return "EntryInformationTemplateReq{" +
                "id='" + id + '\'' +
                ", companyId='" + companyId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", laborContract='" + laborContract + '\'' +
                ", laborContractUrl='" + laborContractUrl + '\'' +
                ", entryRegistration='" + entryRegistration + '\'' +
                ", entryRegistrationUrl='" + entryRegistrationUrl + '\'' +
                ", confidentialityAgreement='" + confidentialityAgreement + '\'' +
                ", confidentialityAgreementUrl='" + confidentialityAgreementUrl + '\'' +
                ", competitionAgreement='" + competitionAgreement + '\'' +
                ", competitionAgreementUrl='" + competitionAgreementUrl + '\'' +
                ", technicalAgreement='" + technicalAgreement + '\'' +
                ", technicalAgreementUrl='" + technicalAgreementUrl + '\'' +
                ", otherInformation='" + otherInformation + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * uuid is a separate field from id, and the setters never derive one from the other, so a
     * template may carry either, both or neither.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLaborContract() {
        return laborContract;
    }

    public void setLaborContract(String laborContract) {
        this.laborContract = laborContract;
    }

    public String getLaborContractUrl() {
        return laborContractUrl;
    }

    public void setLaborContractUrl(String laborContractUrl) {
        this.laborContractUrl = laborContractUrl;
    }

    public String getEntryRegistration() {
        return entryRegistration;
    }

    public void setEntryRegistration(String entryRegistration) {
        this.entryRegistration = entryRegistration;
    }

    public String getEntryRegistrationUrl() {
        return entryRegistrationUrl;
    }

    public void setEntryRegistrationUrl(String entryRegistrationUrl) {
        this.entryRegistrationUrl = entryRegistrationUrl;
    }

    public String getConfidentialityAgreement() {
        return confidentialityAgreement;
    }

    public void setConfidentialityAgreement(String confidentialityAgreement) {
        this.confidentialityAgreement = confidentialityAgreement;
    }

    public String getConfidentialityAgreementUrl() {
        return confidentialityAgreementUrl;
    }

    public void setConfidentialityAgreementUrl(String confidentialityAgreementUrl) {
        this.confidentialityAgreementUrl = confidentialityAgreementUrl;
    }

    public String getCompetitionAgreement() {
        return competitionAgreement;
    }

    public void setCompetitionAgreement(String competitionAgreement) {
        this.competitionAgreement = competitionAgreement;
    }

    public String getCompetitionAgreementUrl() {
        return competitionAgreementUrl;
    }

    public void setCompetitionAgreementUrl(String competitionAgreementUrl) {
        this.competitionAgreementUrl = competitionAgreementUrl;
    }

    public String getTechnicalAgreement() {
        return technicalAgreement;
    }

    public void setTechnicalAgreement(String technicalAgreement) {
        this.technicalAgreement = technicalAgreement;
    }

    public String getTechnicalAgreementUrl() {
        return technicalAgreementUrl;
    }

    public void setTechnicalAgreementUrl(String technicalAgreementUrl) {
        this.technicalAgreementUrl = technicalAgreementUrl;
    }

    public String getOtherInformation() {
        return otherInformation;
    }

    /**
     * Other information has no URL partner, so any reference it needs has to fit inside this one
     * string.
     */
    public void setOtherInformation(String otherInformation) {
        this.otherInformation = otherInformation;
    }
}
