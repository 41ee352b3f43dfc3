/*
 * Holds a list of MediaBean items, empty until assigned.
 */
package com.cydabex.beans

class WinnerObjectBean {
    var media: List<MediaBean> = ArrayList()
}
