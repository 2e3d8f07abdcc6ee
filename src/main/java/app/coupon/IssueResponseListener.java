/*
 * Callback through which a selected IssuerResponse is passed to its handler.
 */
package app.coupon;

import dk.privifen.mobile.model.IssuerResponse;

public interface IssueResponseListener {

    void onIssueResponse(IssuerResponse item);

}
