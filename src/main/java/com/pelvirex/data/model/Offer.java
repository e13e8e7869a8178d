/*
 * Carries one offer from the API's JSON into the app, and from screen to screen as a Parcelable.
 * Gson fills the fields straight from the keys, and the parcel constructor and writeToParcel copy
 * all nineteen fields in one fixed order, including the image and branch lists and the nested
 * detail offer. Setters let code edit most fields after parsing, but type, updatedAt and detail
 * have none, so only Gson or the parcel constructor sets them.
 */
package com.pelvirex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An offer as the API sends it (elements of offer/). The same class also reads the items of
 * offer-of-the-hour/, whose offer fields sit in the nested "detail" object; their top level only
 * has id, updated_at, images and detail.
 *
 * Equality is identity. Every field the detail screen reads goes into the parcel.
 */
public class Offer extends BaseParcel implements Parcelable {

    private int id;
    private String title;
    private String shop;
    @SerializedName("shop_id")
    private int shopId;
    @SerializedName("shop_logo_url")
    private String shopLogoUrl;
    private String category;
    /** Kept as text; Gson also turns a JSON number into its string form here. */
    @SerializedName("category_id")
    private String categoryId;
    /** 1 = online offer, 2 = in-store offer. */
    private int type;
    private String price;
    @SerializedName("sale_price")
    private String salePrice;
    private String author;
    private int viewed;
    private String description;
    private String link;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    private List<Image> images;
    private List<Branch> branches;
    /** The offer itself, for offer-of-the-hour items; null for plain offers. */
    private Offer detail;

    public Offer() {
    }

    /**
     * Must read each field in exactly the order writeToParcel writes it; a skipped or swapped read
     * shifts every later value, e.g. reading shopId before shop would take a string's bytes as an
     * int.
     */
    protected Offer(Parcel in) {
        id = in.readInt();
        title = in.readString();
        shop = in.readString();
        shopId = in.readInt();
        shopLogoUrl = in.readString();
        category = in.readString();
        categoryId = in.readString();
        type = in.readInt();
        price = in.readString();
        salePrice = in.readString();
        author = in.readString();
        viewed = in.readInt();
        description = in.readString();
        link = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // stays null rather than becoming empty.
        images = in.createTypedArrayList(Image.CREATOR);
        branches = in.createTypedArrayList(Branch.CREATOR);
        // Recurses into this same constructor for the nested offer; a null detail, as on plain
        // offers, comes back null.
        detail = in.readParcelable(Offer.class.getClassLoader());
    }

    /**
     * The ints and strings are written first, then the two typed lists, then the nested offer,
     * which writes its own fields and its own detail in turn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(shop);
        dest.writeInt(shopId);
        dest.writeString(shopLogoUrl);
        dest.writeString(category);
        dest.writeString(categoryId);
        dest.writeInt(type);
        dest.writeString(price);
        dest.writeString(salePrice);
        dest.writeString(author);
        dest.writeInt(viewed);
        dest.writeString(description);
        dest.writeString(link);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeTypedList(images);
        dest.writeTypedList(branches);
        // flags are passed through so the nested offer is written under the same rules as its
        // parent.
        dest.writeParcelable(detail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when it rebuilds an Offer from a parcel,
     * including the detail read with readParcelable.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    public int getId() {
        return id;
    }

    /**
     * Changing the id after parsing does not touch detail, whose id stays separate.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the list itself; it may be null when the JSON had no images key or the parcel
     * carried null.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

    /**
     * Returns the stored object, not a copy, so changes made through its setters also show up in
     * this offer.
     */
    public Offer getDetail() {
        return detail;
    }
}
