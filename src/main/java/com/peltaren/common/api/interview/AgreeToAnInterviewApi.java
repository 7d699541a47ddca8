/*
 * Parameterless request type whose getApi and getType both return null, so this class sets neither
 * a path nor a body format.
 */
package com.peltaren.common.api.interview;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AgreeToAnInterviewApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return null;
    }

    @Override
    public BodyType getType() {
        return null;
    }
}
