/*
 * Lazily creates one PA module and one MI module that the whole class shares. Each module receives
 * the working directory held when it is first requested. setDirectorioTrabajo must therefore run
 * before the first get, because later calls do not reach modules that already exist.
 */
package org.bravanor.ext.pa.mod450.logica;

import java.io.File;

import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloMI450Impl;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;

public class Locator
{
   private static ModuloPA450Impl pa = null;
   private static ModuloMI450Impl mi = null;
   private static File directorioTrabajo = null; 

   public static void setDirectorioTrabajo(File directorioTrabajo)
   {
      Locator.directorioTrabajo = directorioTrabajo; 
   }
   
   public static ModuloPA450Impl getPA()
   {
      if(pa == null)
      {
         // Before setDirectorioTrabajo has been called, directorioTrabajo is still null and is
         // passed to the constructor as null.
         pa = new ModuloPA450Impl(directorioTrabajo);
      }
      return pa;
   }
   
   public static ModuloMI450Impl getMI()
   {
      if(mi == null)
      {
         mi = new ModuloMI450Impl(directorioTrabajo);
      }
      return mi;
   }
}
