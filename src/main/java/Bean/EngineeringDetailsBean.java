/*
 * Holds the contact details of one project contact in the nested ContactsEntity. The outer class
 * itself carries nothing, and the fields can only be read, since no setters exist here.
 */
package Bean;

public class EngineeringDetailsBean {

	/**
	 * 工程联系人
	 */
	public static class ContactsEntity {

		/**
		 * The type is an int code whose values are not defined in this class. Every other field is
		 * a String, so phone, fax and zip numbers keep their exact text, including leading zeros.
		 */
		private int type;
		private String positionalTitle;
		private String name;
		private String company;
		private String address;
		private String email;
		private String faxNumber;
		private String mobileNumber;
		private String phoneNumber;
		private String zipCode;

		public int getType() {
			return type;
		}

		public String getPositionalTitle() {
			return positionalTitle;
		}

		public String getName() {
			return name;
		}

		public String getCompany() {
			return company;
		}

		public String getAddress() {
			return address;
		}

		public String getEmail() {
			return email;
		}

		public String getFaxNumber() {
			return faxNumber;
		}

		public String getMobileNumber() {
			return mobileNumber;
		}

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public String getZipCode() {
			return zipCode;
		}
	}
}
