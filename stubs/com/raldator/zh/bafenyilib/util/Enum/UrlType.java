// Stand-in for the maker's SDK page types (com.raldator.zh.bafenyilib.util.Enum.UrlType): the web
// pages BFYMethod.openUrl opens.
package com.raldator.zh.bafenyilib.util.Enum;

public enum UrlType {
    UrlTypeUserAgreement,
    UrlTypePrivacy,
    UrlTypeFeedBack
}
