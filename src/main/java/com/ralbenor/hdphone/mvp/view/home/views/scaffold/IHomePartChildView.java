/*
 * Lets a host show or hide a child area through setVisibility alone.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

public interface IHomePartChildView {
    void setVisibility(int visibility);
}
