package com.telrebex.application.toolkit.ui.platform.pim;

/**
 * <p>
 * <code>PIMConstants</code> defines constants for the application development in the PIM arena.
 * </p>
 *
 * @see IPIMList#getFieldType(int)
 */
public class PIMConstants
{
    /**
     * Attribute that is not known and thus will be more arbitrarily interpreted.
     */
    public static final int ATTR_NONE = 0;

    /** Attribute that designates a phone goes to a fax. */
    public static final int ATTR_FAX = 1;

    /** Attribute that designates location is a home. */
    public static final int ATTR_HOME = 2;

    /** Attribute that designates a device's purpose is mobile. */
    public static final int ATTR_MOBILE = 4;

    /** Attribute that designates a device's purpose is a pager. */
    public static final int ATTR_PAGER = 8;

    /** Attribute that designates a phone goes to a sms. */
    public static final int ATTR_SMS = 16;

    /** Attribute that designates a location is an office. */
    public static final int ATTR_WORK = 32;

    /** Attribute that designates a preferred data value. */
    public static final int ATTR_PREFERRED = 64;

    /**
     * Field type of a field that can have either a true or false value.
     */
    public static final int BOOLEAN_FIELD = 1;

    /**
     * Field type of a date field.
     */
    public static final int DATE_FIELD = 2;

    /**
     * Field type of a signed 32 bit integer field.
     */
    public static final int INT_FIELD = 3;

    /**
     * Low priority.
     */
    public static final int LOW_PRIORITY = -1;

    /** 
     * Field type of a String field. 
     */
    public static final int STRING_FIELD = 4;

    /** Field type of a field containing an array of Strings. */
    public static final int STRING_ARRAY_FIELD = 5;

    /**
     * Unique id field.
     */
    public static final int UID = 1;

    /**
     * Revision field of the item.
     */
    public static final int REVISION = 3;

    /**
     * Field is the note of the item.
     */
    public static final int NOTE = 2;

    // Contact
    /**
     * Field is city of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_CITY = 4;

    /**
     * Field is country of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_COUNTRY = 5;

    /**
     * Field is the other address of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_OTHER = 6;

    /**
     * Field is the post office box address of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_POBOX = 7;

    /**
     * Field is the postal code of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_POSTALCODE = 8;

    /**
     * Field is the state of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_STATE = 9;

    /**
     * Field is the street address of the contact's home.
     */
    public static final int CONTACT_HOME_ADDR_STREET = 10;

    /**
     * Field is the city of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_CITY = 11;

    /**
     * Field is the country of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_COUNTRY = 12;

    /**
     * Field is the other address of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_OTHER = 13;

    /**
     * Field is the post office box address of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_POBOX = 14;

    /**
     * Field is the postal code of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_POSTALCODE = 15;

    /**
     * Field is the state of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_STATE = 16;

    /**
     * Field is the street address of the contact's office.
     */
    public static final int CONTACT_WORK_ADDR_STREET = 17;

    /**
     * Field is the contact's birthday.
     */
    public static final int CONTACT_BIRTHDAY = 18;

    /**
     * Field is the email addresses of the contact.
     */
    public static final int CONTACT_EMAIL = 19;

    /**
     * Field is the first name of the contact.
     */
    public static final int CONTACT_NAME_FIRST = 20;

    /**
     * Field is the last name of the contact.
     */
    public static final int CONTACT_NAME_LAST = 21;

    /**
     * Field is the middle name of the contact.
     */
    public static final int CONTACT_NAME_MIDDLE = 22;

    /**
     * Field is the name prefix of the contact.
     */
    public static final int CONTACT_NAME_PREFIX = 23;

    /**
     * Field is the name suffix of the contact.
     */
    public static final int CONTACT_NAME_SUFFIX = 24;

    /**
     * Field is the nick name of the contact.
     */
    public static final int CONTACT_NICKNAME = 25;

    /**
     * Field is the phone number of the contact.
     */
    public static final int CONTACT_PHONE = 26;

    /**
     * Field is the title of the contact.
     */
    public static final int CONTACT_TITLE = 27;

    /**
     * Field is the Universal Resource Locator of the contact.
     */
    public static final int CONTACT_URL = 28;

    // Event
    /**
     * Field is the alarm of an event.
     */
    public static final int EVENT_ALARM = 29;

    /**
     * Field is the date and time when the event ends.
     */
    public static final int EVENT_END = 30;

    /**
     * Field is the location of an event.
     */
    public static final int EVENT_LOCATION = 31;

    /**
     * Normal priority.
     */
    public static final int NORMAL_PRIORITY = 0;

    /**
     * Field is the date and time when the event begins.
     */
    public static final int EVENT_START = 32;

    /**
     * These three reuse the numbers 1 to 3, which are also the field ids UID, NOTE and REVISION
     * and the field types BOOLEAN_FIELD to INT_FIELD. A bare int does not show which group it
     * belongs to, so compare a value only against the group the receiving method expects. The
     * field ids themselves do not collide: common fields use 1 to 3, contact fields 4 to 28, event
     * fields 29 to 33 and to-do fields 34 to 37.
     */
    public static final int EVENT_STARTS = 1;

    public static final int EVENT_ENDS = 2;

    public static final int EVENT_OCCURS = 3;

    /**
     * Field is the priority of the To-Do item. Its values are HIGH_PRIORITY,
     * NORMAL_PRIORITY and LOW_PRIORITY.
     */
    public static final int TO_DO_PRIORITY = 34;

    /**
     * High priority.
     */
    public static final int HIGH_PRIORITY = 1;

    /**
     * Boolean field is the completion status of the To-Do item.
     */
    public static final int TODO_COMPLETED = 35;

    /**
     * Field is the completion date of a To-Do item.
     */
    public static final int TODO_COMPLETION_DATE = 36;

    /**
     * Field is the date and time when the To-Do is due.
     */
    public static final int TODO_DUE = 37;

    /**
     * Field is the priority of the event. Its values are HIGH_PRIORITY,
     * NORMAL_PRIORITY and LOW_PRIORITY.
     */
    public static final int EVENT_PRIORITY = 33;
}
