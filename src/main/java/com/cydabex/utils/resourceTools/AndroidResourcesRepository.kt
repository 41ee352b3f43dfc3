/*
 * Wraps an Android Context in a private property and declares no other members.
 */
package com.cydabex.utils.resourceTools

import android.content.Context

class AndroidResourcesRepository(private val context: Context)
