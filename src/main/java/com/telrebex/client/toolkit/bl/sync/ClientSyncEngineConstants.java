package com.telrebex.client.toolkit.bl.sync;

/**
 * Property names and defaults used to configure sync engines
 *
 */
public final class ClientSyncEngineConstants {

    
    /**
     * <p>The name of the root node of all properties used for the configuration of the sync 
     * engine.</p>
     */
    public static final String ROOT_PROPNAME = "REALSYNC";
    
    /**
     * <p>The property name of a boolean property for generating FDR output.</p>
     * <p> Default is false.</p>
     */
    public static final String GENERATE_FDR_PROPNAME = "GENERATE_FDR";
    /**
     * FDR generation is off by default and must be enabled explicitly.
     */
    public static final boolean GENERATE_FDR_DEFAULT = false;

    
    /** 
     * <p>The property name for keeping partial FDR data (boolean value).</p>
     * <p> Default is true.</p>
     */
    public static final String KEEP_PARTIAL_FDR_DATA_PROPNAME = "KEEP_PARTIAL_FDR_DATA";
    /**
     * Defaults to true while GENERATE_FDR defaults to false. The two are separate keys, each with
     * its own default.
     */
    public static final boolean KEEP_PARTIAL_FDR_DATA_DEFAULT = true;    
    
    /**
     * <p>The property name of a boolean property for strict checking.</p>
     * <p> Default is false.</p>
     */
    public static final String STRICT_CHECK_PROPNAME = "STRICT_CHECK";
    /**
     * Defaults to false, so strict checking is opt-in.
     */
    public static final boolean STRICT_CHECK_DEFAULT = false;

            
    /** property name for setting the output type of FDRs */
    public static final String GENERATE_FDR_OUTPUT_TYPE_PROPNAME = "OUTPUT_TYPE";
    /** the name for default output type */
    public static final String OUTPUT_TYPE_DEFAULT = "default";
    /** the name for IPD output type */
    public static final String OUTPUT_TYPE_IPD = "ipd";
    /** the name for the datapack output type */
    public static final String OUTPUT_TYPE_DATAPACK = "datapack";
    /** default value for the output type */
    public static final String[] GENERATE_FDR_OUTPUT_TYPE_DEFAULT = new String[] {OUTPUT_TYPE_DEFAULT};    

    /**
     * The property name of an integer property giving the increment size
     * used when receiving data.
     */
    public static final String RECEIVE_INCREMENTSIZE_PROPNAME = "RECEIVE_INCREMENTSIZE";
    /**
     * Receive and send increments both default to 500. They are separate keys, so changing one
     * leaves the other at 500.
     */
    public static final int RECEIVE_INCREMENTSIZE_DEFAULT = 500;

    /**
     * The property name of an integer property giving the increment size
     * used when sending data.
     */
    public static final String SEND_INCREMENTSIZE_PROPNAME = "SEND_INCREMENTSIZE";
    public static final int SEND_INCREMENTSIZE_DEFAULT = 500;
    
    /**
     * The property name of an integer property giving the handshake timeout.
     */
    public static final String HANDSHAKE_TIMEOUT_PROPNAME = "HANDSHAKE_TIMEOUT";
    /**
     * This class does not fix the unit of this timeout. Keep 120 consistent with the code that
     * reads it.
     */
    public static final int HANDSHAKE_TIMEOUT_DEFAULT = 120;
    
    /**
     * <p>The property name of a boolean property for enabling block FDRs.</p>
     * <p>Default is true.</p>
     */
    public static final String ENABLE_BLOCK_FDR_PROPNAME = "ENABLE_BLOCK_FDR";
    /**
     * Block FDRs default to on, while GENERATE_FDR itself defaults to off.
     */
    public static final boolean ENABLE_BLOCK_FDR_DEFAULT = true;    
    
}
