package com.pribevel.enums

enum class EAboutRowType {
    FIREBASE_TOKEN
}
