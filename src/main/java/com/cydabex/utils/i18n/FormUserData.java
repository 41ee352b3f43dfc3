package com.cydabex.utils.i18n;

/**
 * Three Strings and seven nested objects with no logic; success and fail are single Strings, while
 * each input section is a nested type that is null until assigned.
 */
public class FormUserData {

    public String buttonSave;
    public ChangePassword changePassword;
    public ChangeEmail changeEmail;
    public InputDocumentExpirationDate inputDocumentExpirationDate;
    public InputIssuingEntity inputIssuingEntity;
    public OptionalData optionalData;
    public String success;
    public String fail;
    public RequiredData requiredData;
    public Validation__14 validation;
}
