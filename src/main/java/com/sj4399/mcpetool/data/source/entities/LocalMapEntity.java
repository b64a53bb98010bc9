/*
 * Plain holder for a resource found on the device. It keeps its text, icon, category title and
 * colour, file path, amount and size, plus view flags for edit mode, selection and whether it is a
 * local map. No field carries a SerializedName, and amount and size are stored as strings, not
 * numbers. The last-modified time comes from LocalResourceEntity.
 */
package com.sj4399.mcpetool.data.source.entities;

public class LocalMapEntity extends LocalResourceEntity {

  private String id;
  private String title; //资源名称
  private String author; //作者
  private String description; //描述
  private String icon;  //icon
  private String cateTitle; //分类主标题
  private String cateColor; //分类颜色
  private String path;
  /**
   * Amount and size are display strings; nothing here parses or checks them.
   */
  private String amount;  //资源数量
  private String size;  //资源大小
  //是否显示编辑条目
  private boolean editMod;
  //是否选中
  private boolean selected;
  //是否是本地地图
  private boolean localMap;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * editMod and selected are view state stored on the entity itself. Setters change them in place,
   * so the same object held by two lists shows the same flags in both.
   */
  public boolean isEditMod() {
    return editMod;
  }

  public void setEditMod(boolean editMod) {
    this.editMod = editMod;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public boolean isLocalMap() {
    return localMap;
  }

  public void setLocalMap(boolean localMap) {
    this.localMap = localMap;
  }


  public String getCateTitle() {
    return cateTitle;
  }

  public void setCateTitle(String cateTitle) {
    this.cateTitle = cateTitle;
  }

  public String getCateColor() {
    return cateColor;
  }

  public void setCateColor(String cateColor) {
    this.cateColor = cateColor;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }


  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }
}
