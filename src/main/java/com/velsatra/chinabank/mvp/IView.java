/*
 * Page-side callbacks: success gets the parsed result as an Object, and failed gets an error text.
 */
package com.velsatra.chinabank.mvp;

public interface IView {
    void success(Object object);

    void failed(String error);
}
