/*
 * Request object for the jobCompanyFileAdd endpoint, sent as a JSON body. EasyHttp builds that
 * body from the object's fields, so each field name is the key sent. Callers chain the setters,
 * each of which stores one value and returns this, then pass the object to the HTTP layer. Any
 * field left unset stays null.
 */
package com.peltaren.common.api.file;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyFileAddApi implements IRequestType, IRequestApi {
    private String snapshot;
    /**
     * Each agreement or registration kind has two fields, a plain one and a matching ...Url one.
     * They are set independently, so filling one never fills the other.
     */
    private String laborContract;
    private String entryRegistration;
    private String confidentialityAgreement;
    private String competitionAgreement;
    private String technicalAgreement;
    /**
     * Nothing in this class requires companyId to be set before the request goes out. It is stored
     * exactly as given, like every other field here.
     */
    private String companyId;
    private String laborContractUrl;
    private String entryRegistrationUrl;
    private String confidentialityAgreementUrl;
    private String competitionAgreementUrl;
    private String technicalAgreementUrl;
    /**
     * A single string with no Url counterpart, unlike the paired fields above.
     */
    private String otherInformation;//其它附件

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.jobCompanyFileAdd;
    }

    /**
     * Every setter returns this so calls can be chained, e.g. new
     * JobCompanyFileAddApi().setCompanyId(id).setLaborContract(a).setLaborContractUrl(b). Calling
     * the same setter twice keeps only the last value.
     */
    public JobCompanyFileAddApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public JobCompanyFileAddApi setLaborContract(String laborContract) {
        this.laborContract = laborContract;
        return this;
    }

    public JobCompanyFileAddApi setEntryRegistration(String entryRegistration) {
        this.entryRegistration = entryRegistration;
        return this;
    }

    public JobCompanyFileAddApi setConfidentialityAgreement(String confidentialityAgreement) {
        this.confidentialityAgreement = confidentialityAgreement;
        return this;
    }

    public JobCompanyFileAddApi setCompetitionAgreement(String competitionAgreement) {
        this.competitionAgreement = competitionAgreement;
        return this;
    }

    public JobCompanyFileAddApi setTechnicalAgreement(String technicalAgreement) {
        this.technicalAgreement = technicalAgreement;
        return this;
    }

    public JobCompanyFileAddApi setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public JobCompanyFileAddApi setLaborContractUrl(String laborContractUrl) {
        this.laborContractUrl = laborContractUrl;
        return this;
    }

    public JobCompanyFileAddApi setEntryRegistrationUrl(String entryRegistrationUrl) {
        this.entryRegistrationUrl = entryRegistrationUrl;
        return this;
    }

    public JobCompanyFileAddApi setConfidentialityAgreementUrl(String confidentialityAgreementUrl) {
        this.confidentialityAgreementUrl = confidentialityAgreementUrl;
        return this;
    }

    public JobCompanyFileAddApi setCompetitionAgreementUrl(String competitionAgreementUrl) {
        this.competitionAgreementUrl = competitionAgreementUrl;
        return this;
    }

    public JobCompanyFileAddApi setTechnicalAgreementUrl(String technicalAgreementUrl) {
        this.technicalAgreementUrl = technicalAgreementUrl;
        return this;
    }

    public JobCompanyFileAddApi setOtherInformation(String otherInformation) {
        this.otherInformation = otherInformation;
        return this;
    }
}
