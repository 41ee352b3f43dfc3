/*
 * A placeholder class with no members.
 */
package com.cydabex.fragments

class ShowProgressCargarLayout
