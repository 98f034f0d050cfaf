/*
 * A ViewBillWebActivity whose isZoomEnabled hook answers false.
 */
package com.dranetra.wapda.billchecker;

public class ViewBillWebWOZoom extends ViewBillWebActivity {

    @Override
    protected boolean isZoomEnabled() {
        return false;
    }
}
