/*
 * Models a user record as Gson reads it from server JSON, with nested settings, address items,
 * company groups and block and online flags. Most address getters read only the first entry of
 * addressItems through getUserAddressItem, and return "" or 0 when that entry or its field is
 * missing. The comparator orders users by the integer forms of those same fields. The avatar
 * getters turn relative paths into full URLs on first call and store the result back in the field.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class User extends BaseModel implements Serializable {

	/**
	 * Per-user notification and intercom switches, each read from its own JSON key; a missing key
	 * leaves the switch false.
	 */
	public class UserSettings implements Serializable {
		@SerializedName("show_chat_notify")
		public boolean isChatNotifyEnabled;
		@SerializedName("show_message_notify")
		public boolean isMessageNotifyEnabled;
		@SerializedName("show_meter_notify")
		public boolean isMeterNotifyEnabled;
		@SerializedName("show_promo_notify")
		public boolean isPromoNotifyEnabled;
		@SerializedName("show_intercom_call")
		public boolean isShowIntercomCall;
		@SerializedName("show_intercom_notify")
		public boolean isShowIntercomNotify;
	}

	/**
	 * Compares porch first, then apartment, both as ints, so "9" sorts before "15" where a string
	 * sort would put "15" first. Unparsable or missing values count as 0, so they sort ahead of
	 * positive numbers.
	 */
	public static class UserAddressComparator implements Comparator<User> {

		@Override
		public int compare(User o1, User o2) {
			final int porchCompare = Integer.compare(o1.getPorchNumberInt(), o2.getPorchNumberInt());
			// Example: porch "2" with apt "15" against porch "2" with apt "9" ties on porch, so
			// the apartment compare gives a positive result and the second user sorts first.
			if (porchCompare == 0) {
				return Integer.compare(o1.getApartmentNumberInt(), o2.getApartmentNumberInt());
			}
			return porchCompare;
		}
	}

	/**
	 * Compared against userType in isUpbringer.
	 */
	private static final int UPBRINGER_TYPE = 3;
	private static final int NORMAL_TYPE = 4;

	@SerializedName(value = "id")
	public long id;
	@SerializedName(value = "token")
	public String token;
	@SerializedName("email")
	public String email = "";
	@SerializedName("first_name")
	public String firstName = "";
	@SerializedName("last_name")
	public String lastName = "";
	@SerializedName("patronymic")
	public String patronymic = "";
	@SerializedName("phone")
	public String phone = "";
	@SerializedName("about")
	public String about = "";
	@SerializedName(value = "avatar")
	private String avatar;
	@SerializedName(value = "avatar_thumb")
	private String avatarThumb;
	@SerializedName("apartment_number")

	public String aptNumber = "";
	@SerializedName("address")
	public String address = "";
	@SerializedName("post")
	public String post = "";
	@SerializedName("country")
	public Country country;
	@SerializedName("city")
	public City city;
	@SerializedName("address_list")
	public List<AddressItem> addressItems;
	public AddressItem selectedAddress;
	@SerializedName("company_list")
	public List<CompanyGroup> companyList;

	@SerializedName("settings")
	public UserSettings settings;

	@SerializedName("blocked_by_me")
	public boolean blockedByMe;

	@SerializedName("blocked_by_him")
	public boolean blockedByHim;

	@SerializedName("block")
	public boolean block;

	@SerializedName("type")
	public int userType;

	@SerializedName("enabled_android_ver")
	public Integer enabledVersionCode;

	@SerializedName("phone_hide")
	public boolean phoneHide;

	@SerializedName("online")
	public boolean online;

	/**
	 * Reads the apartment from the first address item, not from the aptNumber field. Returns ""
	 * when there is no item or no apartment number.
	 */
	public String getApartmentNumber() {
		final AddressItem userAddressItem = getUserAddressItem();
		if (userAddressItem != null && userAddressItem.apartmentNumber != null) {
			return userAddressItem.apartmentNumber;
		} else {
			return "";
		}
	}

	/**
	 * Parse failures such as "12a" are caught and logged, so the result is 0 for those as well as
	 * for a missing address.
	 */
	public int getApartmentNumberInt() {
		final AddressItem userAddressItem = getUserAddressItem();
		try {
			if (userAddressItem != null && userAddressItem.apartmentNumber != null) {
				return Integer.parseInt(userAddressItem.apartmentNumber);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String getAvatar() {
		// The joined URL is written back into the field, so the raw path is replaced from the
		// first call on.
		if (avatar != null && avatar.startsWith("/"))
			avatar = ServerUrl.rest("https://service.example") + avatar;
		return avatar;
	}

	/**
	 * Falls back to the thumbnail when the full avatar is null or empty; the thumbnail may itself
	 * be null.
	 */
	public String getAvatarOrThumb() {
		final String avatar = getAvatar();
		if (avatar == null || avatar.isEmpty()) {
			return getAvatarThumb();
		} else {
			return avatar;
		}
	}

	public String getAvatarThumb() {
		if (avatarThumb != null && avatarThumb.startsWith("/"))
			avatarThumb = ServerUrl.rest("https://service.example") + avatarThumb;
		return avatarThumb;
	}

	public String getCompany() {
		// Uses only the first company group; a null or empty list gives "".
		if (companyList != null && companyList.size() > 0)
			return companyList.get(0).name;
		else return "";
	}

	public String getCompanyAndApartment() {
		// Uses the selected address, not the first one, giving a result like "<name>, кв. 12".
		// Returns "" until an address has been selected.
		return selectedAddress != null ? selectedAddress.name + ", кв. " + selectedAddress.apartmentNumber : "";
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFullName() {
		// Nothing is trimmed, so an empty lastName leaves a trailing space.
		return firstName + " " + lastName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPorchNumber() {
		final AddressItem userAddressItem = getUserAddressItem();
		if (userAddressItem != null && userAddressItem.porchNumber != null) {
			return userAddressItem.porchNumber;
		} else {
			return "";
		}
	}

	/**
	 * Applies the same parse-or-0 rule as getApartmentNumberInt to the porch number.
	 */
	public int getPorchNumberInt() {
		final AddressItem userAddressItem = getUserAddressItem();
		try {
			if (userAddressItem != null && userAddressItem.porchNumber != null) {
				return Integer.parseInt(userAddressItem.porchNumber);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Unlike the other address getters, returns null rather than "" when there is no address item.
	 */
	public String getUserAddress() {
		final AddressItem addressItem = getUserAddressItem();

		if (addressItem != null) {
			return addressItem.name;
		}
		return null;
	}

	/**
	 * The first entry of addressItems stands for the user's address throughout this class. Returns
	 * null when the list is null or empty.
	 */
	public AddressItem getUserAddressItem() {
		AddressItem result = null;
		if (addressItems != null && !addressItems.isEmpty()) {
			result = addressItems.get(0);
		}
		return result;
	}

	public boolean isUpbringer() {
		return userType == UPBRINGER_TYPE;
	}

	/**
	 * Selects the first item whose id matches; with no match, selectedAddress keeps its previous
	 * value. addressItems must be non-null, because the loop iterates it directly.
	 */
	public void selectAddressBySubscription(long id) {
		for (AddressItem addressItem : addressItems) {
			if (addressItem.id == id) {
				selectedAddress = addressItem;
				break;
			}
		}
	}
}
