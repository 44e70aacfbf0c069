// Agent stand-in: premain and the weaving.
package valvadex.agent;

import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.Collections;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public class Agent implements ClassFileTransformer, Opcodes {
    public static void premain(String args, Instrumentation instrumentation) {
        instrumentation.addTransformer(new Agent());
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
            byte[] bytes) {
        ClassNode plugin = null, target = null;
        try {
            for (var copy : Collections.list(loader.getResources(name + ".class"))) {
                var node = new ClassNode();
                try (var in = copy.openStream()) {
                    new ClassReader(in).accept(node, 0);
                }
                if (node.invisibleAnnotations != null && node.invisibleAnnotations.stream()
                        .anyMatch(a -> a.desc.equals("Lvalvadex/agent/api/weaving/Weaving;")))
                    plugin = node;
                else
                    target = node;
            }
        } catch (Exception e) {
            return null;
        }
        if (plugin == null || target == null)
            return null;
        target.fields.addAll(plugin.fields);
        for (var method : plugin.methods) {
            if ((method.access & ACC_ABSTRACT) != 0 || method.name.equals("<init>"))
                continue;
            for (var origin : target.methods)
                if (origin.name.equals(method.name) && origin.desc.equals(method.desc))
                    origin.name += "$origin";
            for (var insn : method.instructions.toArray())
                if (insn instanceof MethodInsnNode call && call.owner.equals("valvadex/agent/api/weaving/OriginMethod")) {
                    int slot = 1;
                    method.instructions.insertBefore(insn, new VarInsnNode(ALOAD, 0));
                    for (var type : Type.getArgumentTypes(method.desc)) {
                        method.instructions.insertBefore(insn, new VarInsnNode(type.getOpcode(ILOAD), slot));
                        slot += type.getSize();
                    }
                    method.instructions.set(insn,
                            new MethodInsnNode(INVOKEVIRTUAL, name, method.name + "$origin", method.desc, false));
                }
            target.methods.add(method);
        }
        var writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }
}
