/*
 * Subclass of Strings that only forwards its two constructor arguments to the superclass and adds
 * two methods that each return the same instance unchanged, so calls can be chained on it.
 */
package FENMEBEX.Strings;

import com.telrebex.clientvdsc.application.services.ProjectService;
import com.telrebex.clientvdsc.application.strings.Strings;

/*
***************************** VSCRIPT GENERATED CODE *****************************
Filename			: Strings_.java
Description			: Generated strings
**********************************************************************************
*/
public class Strings_ extends Strings
   {
   /*
   ******************************* Implementation ***********************************
   */

   public  Strings_(ProjectService projectService, String nativeName)
      {
      super(projectService, nativeName);
      }
      
   public Strings_ _D_Strings_()
      {
      return this;
      }

   public Strings_ _Strings_()
      {
      return this;
      }

   }
