// Stand-in for the KProgressHUD library (com.kaopiz): the app only declares a field of this type.
package com.kaopiz.kprogresshud;

public class KProgressHUD {
}
