/*
 * Declares a store of DecimoInfo items with per-item counts, which canAddDecimo consults.
 */
package com.cydabex.decimoSelector

import com.cydabex.beans.DecimoInfo

interface IDecimosStore {

    fun add(decimoInfo: DecimoInfo)

    fun remove(infoDecimo: DecimoInfo)

    fun refresh(infoDecimo: DecimoInfo)

    fun countOf(infoDecimo: DecimoInfo): Int

    fun isEmpty(): Boolean
}
