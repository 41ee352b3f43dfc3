/*
 * Contract for attaching and detaching a BaseActivity through paired calls.
 */
package com.cydabex.services.links;

import com.cydabex.activities.BaseActivity;

public interface ActivityRegistrar
{
    void register(BaseActivity activity);
    void unregister(BaseActivity activity);
}
