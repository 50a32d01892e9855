/*
 * Describes one selectable property option by its Pn id, Pn name and type, with two flags for
 * whether it is currently chosen and whether it is chosen by default, plus a separate
 * propertyChooseParams string. The three-argument constructor fills only the id, name and type, so
 * both flags start false and propertyChooseParams stays null until their setters run. The
 * no-argument constructor leaves every field at its default.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductPropertyChooseParams {
  private String propertyPnId;
  private String propertyPnName;
  private String propertyType;
  /**
   * checked and defaultChecked are independent; nothing here keeps them in step or sets one from
   * the other.
   */
  private boolean checked;
  private boolean defaultChecked;


  public static    ChangeQuickRedirect changeQuickRedirect;

  public String getPropertyChooseParams() {
      return propertyChooseParams;
  }

  public String getPropertyPnId() {
      return propertyPnId;
  }

  public String getPropertyPnName() {
      return propertyPnName;
  }

    public String getPropertyType() {
        return propertyType;
    }

    public boolean isChecked() {
      return checked;
  }

  public boolean isDefaultChecked() {
      return defaultChecked;
  }

  public void setChecked(boolean checked) {
      this.checked = checked;
  }

  public void setDefaultChecked(boolean defaultChecked) {
      this.defaultChecked = defaultChecked;
  }

  public void setPropertyChooseParams(String propertyChooseParams) {
      this.propertyChooseParams = propertyChooseParams;
  }

  public void setPropertyPnId(String propertyPnId) {
      this.propertyPnId = propertyPnId;
  }

  public void setPropertyPnName(String propertyPnName) {
      this.propertyPnName = propertyPnName;
  }

  public void setPropertyType(String propertyType) {
      this.propertyType = propertyType;
  }

  private String propertyChooseParams;

    public ProductPropertyChooseParams(String propertyPnId, String propertyPnName,
        String propertyType) {
        this.propertyPnId = propertyPnId;
        this.propertyPnName = propertyPnName;
        this.propertyType = propertyType;

    }


    public ProductPropertyChooseParams() {
    }
}
