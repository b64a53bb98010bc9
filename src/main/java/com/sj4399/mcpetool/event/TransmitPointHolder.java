/*
 * Wraps one transmit point entity; setTransmitPoint stores the given reference and returns this,
 * so a holder can be built and filled in a single expression.
 */
package com.sj4399.mcpetool.event;

import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

public class TransmitPointHolder {

    private TransmitPointEntity transmitPoint;

    public TransmitPointHolder setTransmitPoint(TransmitPointEntity point) {
        this.transmitPoint = point;
        return this;
    }

    public TransmitPointEntity getTransmitPoint() {
        return transmitPoint;
    }

}
