/*
 * Builds a JSON update request for one record, found by uuid and companyId, that holds a group of
 * document entries. Each entry is a pair of strings: a value and a matching Url field. The setters
 * can be chained in any order and in any subset before the request object is handed to EasyHttp,
 * which reads these private fields as the body and posts them to the HttpContact path.
 */
package com.selnoto.myapi.personal;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyFileUpdateApi implements IRequestApi, IRequestType {

    /**
     * These two keys are declared apart from the document fields but are sent in the same way, as
     * plain fields of this object.
     */
    private String uuid;
    private String companyId;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyFileUpdate;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Each document comes as a pair: a text value and a separate ...Url string. Nothing here ties
     * the pair together, so setting one half leaves the other unchanged, or null if it was never
     * set.
     */
    private String laborContract;
    private String laborContractUrl;
    private String entryRegistration;
    private String entryRegistrationUrl;
    private String confidentialityAgreement;
    private String confidentialityAgreementUrl;
    private String competitionAgreement;
    private String competitionAgreementUrl;
    private String technicalAgreement;
    private String technicalAgreementUrl;
    /**
     * otherInformation has no Url partner, unlike the five fields above it.
     */
    private String otherInformation;
    /**
     * The snapshot is stored as given. This class does not build or validate it.
     */
    private String snapshot;

    /**
     * Every setter stores its argument as is, null included, and returns this. A later call to the
     * same setter overwrites the earlier value.
     */
    public JobCompanyFileUpdateApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public JobCompanyFileUpdateApi setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public JobCompanyFileUpdateApi setLaborContract(String laborContract) {
        this.laborContract = laborContract;
        return this;
    }

    public JobCompanyFileUpdateApi setLaborContractUrl(String laborContractUrl) {
        this.laborContractUrl = laborContractUrl;
        return this;
    }

    public JobCompanyFileUpdateApi setEntryRegistration(String entryRegistration) {
        this.entryRegistration = entryRegistration;
        return this;
    }

    public JobCompanyFileUpdateApi setEntryRegistrationUrl(String entryRegistrationUrl) {
        this.entryRegistrationUrl = entryRegistrationUrl;
        return this;
    }

    public JobCompanyFileUpdateApi setConfidentialityAgreement(String confidentialityAgreement) {
        this.confidentialityAgreement = confidentialityAgreement;
        return this;
    }

    public JobCompanyFileUpdateApi setConfidentialityAgreementUrl(String confidentialityAgreementUrl) {
        this.confidentialityAgreementUrl = confidentialityAgreementUrl;
        return this;
    }

    public JobCompanyFileUpdateApi setCompetitionAgreement(String competitionAgreement) {
        this.competitionAgreement = competitionAgreement;
        return this;
    }

    public JobCompanyFileUpdateApi setCompetitionAgreementUrl(String competitionAgreementUrl) {
        this.competitionAgreementUrl = competitionAgreementUrl;
        return this;
    }

    public JobCompanyFileUpdateApi setTechnicalAgreement(String technicalAgreement) {
        this.technicalAgreement = technicalAgreement;
        return this;
    }

    public JobCompanyFileUpdateApi setTechnicalAgreementUrl(String technicalAgreementUrl) {
        this.technicalAgreementUrl = technicalAgreementUrl;
        return this;
    }

    public JobCompanyFileUpdateApi setOtherInformation(String otherInformation) {
        this.otherInformation = otherInformation;
        return this;
    }

    public JobCompanyFileUpdateApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }
}
