/*
 * Maps the ten numeric kind codes of configuration meta-data storables to their concrete classes,
 * so a Store can build an empty instance or a correctly typed array from a kind code.
 * IndexImpl.kind() and Link.kind() return INDEX and LINK through ConfigTags, which copies these
 * constants, so the code written for an object and the class rebuilt for it stay in step. The
 * class also reports the highest kind code and the header text for this store, and hands reading
 * straight to Store.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.NotImplementedPlatformException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 *  Store implementation for the config meta-data storables.
 */
public class ConfigStore extends Store {
   
   /**
    * Kind codes run without gaps from 1 to 10. A new kind needs a constant here and a case in both
    * factory switches. If it becomes the highest code, getLastKind must change too.
    */
   static final int ATTRIBUTE             = 1;
   static final int CONFIG                = 2;
   static final int INDEX                 = 3;
   static final int LINK                  = 4;
   static final int LINKED_ATTRIBUTE      = 5;
   static final int OBJECT                = 6;
   static final int PICKLIST              = 7;
   static final int REQUEST_REPLY         = 8;
   static final int REQUEST_REPLY_FACTORY = 9;
   static final int VSCRIPT_ATTRIBUTE     = 10;
   
   /**
    *  Returns the largest kind number.
    */
   protected final int getLastKind() {
      // Must stay equal to the largest constant above, which with the current codes is 10.
      return VSCRIPT_ATTRIBUTE;
   }
   /**
    *  Creates a new Storable of the specified the kind.
    */
   public final Storable createStorable(int kind) throws IOException {
      Storable returnValue = null;
      // Each case builds an empty object through its no-argument constructor. For example, kind 4
      // yields a new Link whose fields stay unset until something like Link.read fills them. Any
      // code outside 1 to 10, such as 0 or 11, reaches the default and throws IOException.
      switch( kind ) {
      case ATTRIBUTE:
         returnValue = new AttributeImpl();
         break;
      case CONFIG:
         returnValue = new ConfigImpl();
         break;
      case INDEX:
         returnValue = new IndexImpl();
         break;
      case LINK:
         returnValue = new Link();
         break;
      case LINKED_ATTRIBUTE:
         returnValue = new LinkedAttributeImpl();
         break;
      case OBJECT:
         returnValue = new ObjectInfo();
         break;
      case PICKLIST:
         returnValue = new PickListInfo();
         break;
      case REQUEST_REPLY:
         returnValue = new RequestReplyMetaData();
         break;
      case REQUEST_REPLY_FACTORY:
         returnValue = new RequestReplyFactoryMetaData();
         break;
      case VSCRIPT_ATTRIBUTE:
         returnValue = new VScriptAttributeImpl();
         break;
      default:
         throw new IOException("createStorable: invalid kind " + kind);
      }
      return returnValue;
   }
   /**
    *  Creates an array of the specified kind.
    */
   public final Storable[] createStorableArray(int kind, int length) throws IOException {
      Storable[] returnValue = null;
      // Arrays are created with the concrete element type, so a result for kind LINK can be cast
      // to Link[]. A negative length makes Java throw NegativeArraySizeException, and an unknown
      // kind throws IOException as in createStorable.
      switch( kind ) {
      case ATTRIBUTE:
         returnValue = new AttributeImpl[length];
         break;
      case CONFIG:
         returnValue = new ConfigImpl[length];
         break;
      case INDEX:
         returnValue = new IndexImpl[length];
         break;
      case LINK:
         returnValue = new Link[length];
         break;
      case LINKED_ATTRIBUTE:
         returnValue = new LinkedAttributeImpl[length];
         break;
      case OBJECT:
         returnValue = new ObjectInfo[length];
         break;
      case PICKLIST:
         returnValue = new PickListInfo[length];
         break;
      case REQUEST_REPLY:
         returnValue = new RequestReplyMetaData[length];
         break;
      case REQUEST_REPLY_FACTORY:
         returnValue = new RequestReplyFactoryMetaData[length];
         break;
      case VSCRIPT_ATTRIBUTE:
         returnValue = new VScriptAttributeImpl[length];
         break;
      default:
         throw new IOException("createStorableArray: invalid kind " + kind);
      }
      return returnValue;
   }
   /**
    *  Returns the number of storables of the specified kind.
    */
   protected int getStorableCount(int kind) {
      throw new NotImplementedPlatformException("ConfigStore.getStorableCount");
   }
   /**
    * Writes a storable of the specified kind at the specified index.
    */
   protected void writeStorable(int kind, int index, DataWriter out) throws IOException {
      throw new NotImplementedPlatformException("ConfigStore.writeStorable");
   }
   /**
    * Returns the number of strings.
    */
   protected int getStringCount() {
      throw new NotImplementedPlatformException("ConfigStore.getStringCount");
   }
   /**
    * Writes a string at the specified index.
    */
   protected void writeString(int index, DataWriter out) throws IOException {
      throw new NotImplementedPlatformException("ConfigStore.writeString");
   }
   /**
    *  Adds the persistable and returns the persistable's index.
    */
   public int add(Storable persistable) throws IOException {
      throw new NotImplementedPlatformException("ConfigStore.indexOf");
   }
   /**
    *  Adds a non-object and returns the non-object's index. (Strings) 
    */
   public int add( String nonObject ) {
      throw new NotImplementedPlatformException("ConfigStore.indexOf");
   }
   protected final String getMagicHeader() {
      return ">>>VSF.0.0.2<<<\n";
   }
   public Storable read(DataReader in) throws IOException, DataSourceException {
      // Delegates wholly to Store.read, so all reading logic lives in the superclass.
      return super.read(in);
   }
}
