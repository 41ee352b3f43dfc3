/*
 * Contract that hands out a code as an int but accepts it as a String.
 */
package com.cydabex.services.links;

public interface CodeStore
{
    int getCode();
    void setCode(String code);
}
