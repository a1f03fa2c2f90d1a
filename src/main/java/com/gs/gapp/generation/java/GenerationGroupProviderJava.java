/*
 * Component that hands out a new GenerationGroupJava on each request, built with whichever
 * JavaToElementMapperI is currently bound. The log service and the mapper are bound and unbound
 * through the add/remove methods. startup and shutdown log a message through the bound log
 * service.
 */
package com.gs.gapp.generation.java;

import com.gs.gapp.library.converter.JavaToElementMapperI;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.generationgroup.GenerationGroupProviderI;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.log.LogService;

public class GenerationGroupProviderJava implements GenerationGroupProviderI {

    private LogService log;
    
    protected JavaToElementMapperI javaToElementMapper;
    
    public void addLogService(LogService logService) {
        this.log = logService;
    }

    public void removeLogService(LogService logService) {
        // The field is cleared regardless of which service instance is passed in.
        this.log = null;
    }

    public void addJavaToElementMapper(JavaToElementMapperI javaToElementMapper) {
        this.javaToElementMapper = javaToElementMapper;
    }

    public void removeJavaToElementMapper(JavaToElementMapperI javaToElementMapper) {
        this.javaToElementMapper = null;
    }


    public void startup(ComponentContext ctx) {
        // The log service must already be bound, because it is dereferenced without a null check.
        log.log(LogService.LOG_INFO, "startup of " + this.getClass().getSimpleName());
    }

    public void shutdown(ComponentContext ctx) {
        log.log(LogService.LOG_INFO, "shutdown of " + this.getClass().getSimpleName());
    }

    @Override
    public GenerationGroupConfigI getGenerationGroupConfig() {
        // If no mapper is bound, null is passed through to the new group's cache.
        return new GenerationGroupJava(this.javaToElementMapper);
    }

}
