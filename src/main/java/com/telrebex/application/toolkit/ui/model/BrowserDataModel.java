/*
 * Value data model for a browser view, holding its content as a URL, a file, or literal HTML.
 */
package com.telrebex.application.toolkit.ui.model;

public abstract interface BrowserDataModel extends ValueDataModel
{
  public abstract String getUrl();

  public abstract void setUrl(String url);

  public abstract String getFile();

  public abstract void setFile(String file);

  public abstract String getHtml();

  public abstract void setHtml(String html);
}
