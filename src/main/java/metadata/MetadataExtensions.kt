/*
 * Defines the contract a metadata extension implements: getters for serializers, resolvers and
 * tables, and write methods that each take a proto, the matching node and a WriteContext.
 * Implementations are discovered with ServiceLoader through the companion object. It loads them on
 * first access to getMetadataExtensions and keeps the list for later calls. Finding no
 * implementations is an error rather than an empty list.
 */
package metadata

import java.util.ServiceLoader
import metadatacontext.WriteContext
import metadatanodes.AnnotationNode
import metadatanodes.ClassNode
import metadatanodes.ConstructorNode
import metadatanodes.FunctionNode
import metadatanodes.PackageNode
import metadatanodes.PropertyNode
import metadatanodes.TypeAliasNode
import metadatanodes.TypeParameterNode
import metadatanodes.ValueParameterNode
import metadataproto.AnnotationProto
import metadataproto.ClassProto
import metadataproto.ConstructorProto
import metadataproto.FunctionProto
import metadataproto.PackageProto
import metadataproto.PropertyProto
import metadataproto.TypeAliasProto
import metadataproto.TypeParameterProto
import metadataproto.ValueParameterProto

/**
 * Extensions are loaded from the classpath with [ServiceLoader].
 */
interface MetadataExtensions {
    /**
     * Nullable, as are five of the eight getters below, so callers must handle an extension that
     * offers no registry.
     */
    val extensionRegistry: ExtensionRegistry?

    fun getPackageSerializer(): PackageSerializer

    fun getClassSerializer(): ClassSerializer

    fun getTypeSerializer(): TypeSerializer

    fun getNameResolver(): NameResolver?

    fun getVersionTable(): VersionTable?

    fun getStringTable(): StringTable?

    fun getAnnotationResolver(): AnnotationResolver?

    fun getSourceElementFactory(): SourceElementFactory?

    fun writeAnnotation(
        proto: AnnotationProto,
        annotationSerializer: AnnotationNode,
        extensionRegistry: WriteContext
    )

    /**
     * Each write method has this shape: the proto, then the node of the same kind, then a
     * WriteContext passed under the name extensionRegistry.
     */
    fun writePackage(
        proto: PackageProto,
        packageSerializer: PackageNode,
        extensionRegistry: WriteContext
    )

    fun writeClass(
        proto: ClassProto,
        classSerializer: ClassNode,
        extensionRegistry: WriteContext
    )

    fun writeFunction(
        proto: FunctionProto,
        functionSerializer: FunctionNode,
        extensionRegistry: WriteContext
    )

    fun writeProperty(
        proto: PropertyProto,
        propertySerializer: PropertyNode,
        extensionRegistry: WriteContext
    )

    fun writeTypeAlias(
        proto: TypeAliasProto,
        typeAliasSerializer: TypeAliasNode,
        extensionRegistry: WriteContext
    )

    fun writeConstructor(
        proto: ConstructorProto,
        constructorSerializer: ConstructorNode,
        extensionRegistry: WriteContext
    )

    fun writeValueParameter(
        proto: ValueParameterProto,
        valueParameterSerializer: ValueParameterNode,
        extensionRegistry: WriteContext
    )

    fun writeTypeParameter(
        proto: TypeParameterProto,
        typeParameterSerializer: TypeParameterNode,
        extensionRegistry: WriteContext
    )

    companion object {
        // by lazy uses the default synchronized mode, so loading runs once even under concurrent
        // first access. If loading throws, nothing is cached and the next access tries again.
        private val extensions: List<MetadataExtensions> by lazy {
            loadMetadataExtensions()
        }

        private fun loadMetadataExtensions(): List<MetadataExtensions> {
            // Uses the interface's own class loader rather than the thread context loader. toList
            // instantiates every provider listed under META-INF/services for this interface.
            val instances = ServiceLoader.load(
                MetadataExtensions::class.java,
                MetadataExtensions::class.java.classLoader
            ).toList()

            if (instances.isEmpty()) {
                // error throws IllegalStateException, so callers see a failure on first use
                // instead of running with no extensions.
                error("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            }
            return instances
        }

        fun getMetadataExtensions(): List<MetadataExtensions> {
            return extensions
        }
    }
}
