/*
 * Contract for an indicator bound to a ViewFlow that is told of view switches and scroll
 * positions.
 */
package com.zendaro.four.lunbo;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener
{
    public void setViewFlow(ViewFlow view);

    public void onScrolled(int h, int v, int oldh, int oldv);
}
