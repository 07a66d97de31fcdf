/*
 * Holds twenty String fields for one record: address, address_type, marriage, three
 * emergency_contact fields, school_name, studies, graduate_long_year, company_name,
 * company_nature, certificate, working_years, is_company_email, month_income, wage_water_proof,
 * manage_time, business_license, is_bill and income_source. Each getter returns the stored value
 * and each setter overwrites it with no validation, so anything never set reads as null.
 */
package com.misara.entity;

public class FetchidentEntity {
	/**
	 * Fields are declared in three groups spread through the class, and the accessor pairs do not
	 * follow declaration order, so search by name when adding or changing one.
	 */
	private String address;
	private String address_type;
	private String marriage;
	private String emergency_contact;
	private String emergency_contact_mobile;
	private String emergency_contact_relation;
	private String school_name;
	private String studies;
	private String graduate_long_year;
	private String company_name;
	private String working_years;
	private String month_income;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress_type() {
		return address_type;
	}

	public void setAddress_type(String address_type) {
		this.address_type = address_type;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getEmergency_contact() {
		return emergency_contact;
	}

	public void setEmergency_contact(String emergency_contact) {
		this.emergency_contact = emergency_contact;
	}

	/**
	 * The mobile number is kept as a String with no format check, so leading zeros or a plus sign
	 * survive unchanged.
	 */
	public String getEmergency_contact_mobile() {
		return emergency_contact_mobile;
	}

	public void setEmergency_contact_mobile(String emergency_contact_mobile) {
		this.emergency_contact_mobile = emergency_contact_mobile;
	}

	public String getEmergency_contact_relation() {
		return emergency_contact_relation;
	}

	public void setEmergency_contact_relation(String emergency_contact_relation) {
		this.emergency_contact_relation = emergency_contact_relation;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public String getStudies() {
		return studies;
	}

	public void setStudies(String studies) {
		this.studies = studies;
	}

	/**
	 * graduate_long_year is text, not an int, so callers must parse it before comparing years.
	 */
	public String getGraduate_long_year() {
		return graduate_long_year;
	}

	public void setGraduate_long_year(String graduate_long_year) {
		this.graduate_long_year = graduate_long_year;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_nature() {
		return company_nature;
	}

	public void setCompany_nature(String company_nature) {
		this.company_nature = company_nature;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	/**
	 * working_years is a String; a value such as "3" has to be parsed before it can be compared or
	 * summed.
	 */
	public String getWorking_years() {
		return working_years;
	}

	public void setWorking_years(String working_years) {
		this.working_years = working_years;
	}

	/**
	 * Despite the is_ prefix this is a String, not a boolean; no conversion happens here, so
	 * callers compare the text themselves.
	 */
	public String getIs_company_email() {
		return is_company_email;
	}

	public void setIs_company_email(String is_company_email) {
		this.is_company_email = is_company_email;
	}

	/**
	 * These three fields sit below accessors that already use them, which Java allows because
	 * fields are resolved for the whole class, not in order.
	 */
	private String company_nature;
	private String certificate;
	private String is_company_email;

	/**
	 * month_income stays text, so "5000" must be parsed before arithmetic, and an unset value
	 * comes back as null rather than 0.
	 */
	public String getMonth_income() {
		return month_income;
	}

	public void setMonth_income(String month_income) {
		this.month_income = month_income;
	}

	public String getWage_water_proof() {
		return wage_water_proof;
	}

	public void setWage_water_proof(String wage_water_proof) {
		this.wage_water_proof = wage_water_proof;
	}

	public String getManage_time() {
		return manage_time;
	}

	public void setManage_time(String manage_time) {
		this.manage_time = manage_time;
	}

	public String getBusiness_license() {
		return business_license;
	}

	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}

	/**
	 * is_bill is a String like is_company_email, so its value is compared as text.
	 */
	public String getIs_bill() {
		return is_bill;
	}

	public void setIs_bill(String is_bill) {
		this.is_bill = is_bill;
	}

	public String getIncome_source() {
		return income_source;
	}

	public void setIncome_source(String income_source) {
		this.income_source = income_source;
	}

	/**
	 * This last group of five fields is likewise declared after its accessors and, like the rest,
	 * stays null until set.
	 */
	private String wage_water_proof;
	private String manage_time;
	private String business_license;
	private String is_bill;
	private String income_source;
}
