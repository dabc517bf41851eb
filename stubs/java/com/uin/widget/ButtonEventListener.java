// Stand-in for the ButtonEventListener of AllAngleExpandableButton (library not served by the
// registry): index 1.. is the sub-button tapped; expand and collapse follow the main button.
package com.uin.widget;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
