/*
 * Serializable FAQ category read by Gson, with a numeric type and the FAQs listed under it; each
 * FAQ can also point back to a category.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FAQCategory implements Serializable {
  @SerializedName("id") public int id;
  @SerializedName("name") public String name;
  @SerializedName("type") public int type;
  @SerializedName("faq_list") public List<FAQ> faqList;
}
