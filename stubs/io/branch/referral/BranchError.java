// Stand-in for the Branch SDK (io.branch.referral): no server; a session init answers with an empty JSONObject and no error.
package io.branch.referral;

/** Never produced here: sessions always succeed. */
public class BranchError {}
