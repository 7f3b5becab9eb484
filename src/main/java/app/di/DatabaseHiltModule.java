/*
 * An empty Hilt module, installed in the singleton component, whose only effect is to include
 * ContextModule there.
 */
package app.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ContextModule.class
)
@Module(
    includes = ContextModule.class
)
@InstallIn({SingletonComponent.class})
public final class DatabaseHiltModule {
}
