package com.obrelia.sdk.model

enum class ValidationRuleType {
    IsRequired,
    IsRequiredIfFieldNotEmpty,
    IsRequiredIfFieldPresent,
    MinLength,
    MaxLength,
    Regex,
    MatchField,
    NotMatchField,
    Email,
    Luhn,
    Phone,
    StateMatch
}
