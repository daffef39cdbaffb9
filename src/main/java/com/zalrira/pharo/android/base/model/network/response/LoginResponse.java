package com.zalrira.pharo.android.base.model.network.response;

import com.pelvaren.core.model.network.response.BaseResponse;

/**
 * Answer of user/recovery: the envelope alone.
 */
public class LoginResponse extends BaseResponse {
}
