package com.obrelia.sdk.model

enum class ButtonType {
    Done,
    Cancel
}
